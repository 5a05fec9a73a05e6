package com.valdaza.icscompany_v2.enums

/**
 * 대문자 Y, N.
 */
enum class YES_NO_TYPE { Y, N }
