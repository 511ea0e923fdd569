/*
 * Declares a class with only a private constructor, so no outside code can create one.
 */
package com.brabevel

@Suppress("UNUSED")
class ConstantHolder private constructor()
