/*
 * Declares a class whose sole constructor is private, so nothing outside can create instances.
 */
package com.brabevel

class EmptyConstructorHolder private constructor()
