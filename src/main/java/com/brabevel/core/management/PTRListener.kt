package com.brabevel.core.management

/**
 * Common type of every listener the SDK advertises to; each advertise step checks which
 * listener interface the element implements.
 */
interface PTRListener
