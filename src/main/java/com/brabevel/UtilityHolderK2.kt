/*
 * A class with no members; its private constructor blocks outside instantiation.
 */
package com.brabevel

class UtilityHolderK2 private constructor()
