/*
 * A class with no members; its private constructor blocks outside instantiation.
 */
package com.brabevel

class UtilityHolderO1 private constructor()
