/*
 * Lists three app states: in background, returned to foreground, and in foreground.
 */
package com.valdaza.icscompany_v2.enums

enum class APP_STATUS_TYPE { BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND }
