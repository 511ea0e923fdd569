/*
 * Declares no members, and its private constructor prevents any instance from being created.
 */
package com.brabevel

class ConstantsHolder private constructor()
