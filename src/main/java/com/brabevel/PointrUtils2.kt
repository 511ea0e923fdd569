/*
 * Declares a memberless class whose private constructor prevents instantiation.
 */
package com.brabevel

class PointrUtils2 private constructor()
