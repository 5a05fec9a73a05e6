/*
 * Lists three modes for a terms screen: request, view and detail.
 */
package com.valdaza.icscompany_v2.enums

enum class TERMS_FRAGMENT_TYPE { REQUEST, VIEW, DETAIL }
