/*
 * Lists four kinds of detection: sticker, package, barcode and barcode scanner.
 */
package com.valdaza.icscompany_v2.enums

enum class DETECT_TYPE { STICKER, PACKAGE, BARCODE, BARCODE_SCANNER }
