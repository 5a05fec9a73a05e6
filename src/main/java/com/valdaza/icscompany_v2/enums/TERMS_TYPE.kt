/*
 * Lists two kinds of terms: personal and service.
 */
package com.valdaza.icscompany_v2.enums

enum class TERMS_TYPE {PERSONAL, SERVICE}
