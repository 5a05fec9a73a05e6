/*
 * Prepares camera photos for upload. It reads a JPEG's EXIF orientation, rotates the decoded
 * bitmap upright and shrinks it so its longer side is at most 512 pixels. It can also write a
 * bitmap to disk as a JPEG wrapped in a multipart form part, and it builds timestamped file paths
 * under the public DCIM directory for new photos. The helpers recycle bitmaps they replace or
 * write out, so callers must not reuse a bitmap handed to getImageMultiPart.
 */
package com.valdaza.icscompany_v2.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Environment
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageUtils {
    companion object {
        /**
         * Returns null when reading EXIF, decoding or rotating fails. For example, orientation
         * ROTATE_90 on a 4000x3000 photo gives a 3000x4000 bitmap, which is then scaled to 384x512
         * (rate 512/4000 = 0.128).
         */
        fun getRotateImageBitmap(imagePath: String): Bitmap? {
            try {
                val exif = ExifInterface(imagePath)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )

                var rotateValue = exifOrientationToDegrees(orientation)
                return rotateBitmap(BitmapFactory.decodeFile(imagePath), rotateValue)?.let {
                    resizeBitmapImg(it, 512)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        private fun rotateBitmap(bitmap: Bitmap, rotationAngleDegree: Int): Bitmap? {
            // When no rotation is needed, the same bitmap is returned and is not recycled.
            if (rotationAngleDegree == 0) return bitmap

            val matrix = Matrix()
            matrix.postRotate(rotationAngleDegree.toFloat())
            try {
                val rotatedBitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // createBitmap can return the source itself, so the source is recycled only when a
                // new bitmap was made.
                if (bitmap != rotatedBitmap) {
                    bitmap.recycle()
                }
                return rotatedBitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after createBitmap threw; the source bitmap is left unrecycled.
            return null
        }

        private fun exifOrientationToDegrees(exifOrientation: Int): Int {
            // Only the three pure rotations map to degrees. Mirrored orientations and unknown
            // values give 0, so those images stay as decoded.
            return when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        /**
         * Only builds the path: neither the directory nor the file is created here. Two calls
         * within the same second give the same name.
         */
        fun createImageFileFolder(): File {
            val imageFileName = "ics_" + SimpleDateFormat(
                "yyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date()) + ".jpg"
            val storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            )
            return File(storageDir, imageFileName)
        }

        fun createImageFileFolder(folderName: String): File? {
            try {
                val imageFileName = "ics_" + SimpleDateFormat(
                    "yyyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(Date()) + ".jpg"
                val storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                val eviFolder = File(storageDir.path + "/" + folderName + "/")
                // mkdir creates one level only. If it fails, the file object is still returned,
                // pointing into a folder that does not exist.
                if (!eviFolder.exists()) {
                    eviFolder.mkdir()
                }

                return File(eviFolder, imageFileName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun getImageMultiPart(dirName: String, partName: String, bitmap: Bitmap): MultipartBody.Part? {

            try {
                // The file gets no extension, and two calls within one second write to and
                // overwrite the same file.
                val timeStamp = "IMG_" + SimpleDateFormat(
                    "yyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(Date())
                val file = File(dirName, timeStamp)
                val outputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
                // From here on, the caller's bitmap can no longer be drawn or compressed.
                bitmap.recycle()

                val requestBody =
                    RequestBody.create(
                        MediaType.parse("image/*"),
                        file
                    )
                return MultipartBody.Part.createFormData(partName, file.name, requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Scales the image so its longer side equals maxResolution, keeping the aspect ratio; an
         * image already small enough keeps its size. For example, 2000x1000 with 512 gives rate
         * 0.256 and a 512x256 result. A square image takes the height branch.
         */
        fun resizeBitmapImg(source: Bitmap, maxResolution: Int): Bitmap {
            val width = source.width
            val height = source.height
            var newWidth = width
            var newHeight = height
            val rate: Float

            if (width > height) {
                if (maxResolution < width) {
                    rate = maxResolution.toFloat() / width
                    newHeight = (height * rate).toInt()
                    newWidth = maxResolution
                }
            } else {
                if (maxResolution < height) {
                    rate = maxResolution.toFloat() / height
                    newWidth = (width * rate).toInt()
                    newHeight = maxResolution
                }
            }

            return Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
        }
    }

}
