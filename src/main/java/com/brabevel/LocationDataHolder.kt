/*
 * An empty class whose private constructor stops instances from being created outside it.
 */
package com.brabevel

class LocationDataHolder private constructor()
