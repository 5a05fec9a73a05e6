package com.valdaza.icscompany_v2.view.otherInfo

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.valdaza.icscompany_v2.constants.RequestConstant
import com.valdaza.icscompany_v2.util.ImageUtils

import java.io.File

class OtherInformationVM(
    private val activity : OtherInformationActivity,
    private val contract : OtherInformationActivityCon
) : ViewModel() {

    private var imagePath : String? = null // 이미지 url이 존재할 수 있음
    private var capturePath : String? = null // the camera app's file, the photo once the capture succeeds
    fun getImagePath() = imagePath

    fun setImagePath(imagePath : String?) {
        this.imagePath = imagePath
    }

    fun onImageCaptured() {
        imagePath = capturePath
    }

    val message = ObservableField<String>()

    init {
        init()
    }

    private fun init() {
        message.set("")
    }

    fun setMessage(message : String?) {
        if(message != null && message.isNotEmpty())
            this.message.set(message)
    }

    fun onInfoRegistered() { // 정보등록하기
        contract.onInfoRegistered(imagePath)
    }

    fun onSetImage() { // 사진 선택하기
        try {
            // 카메라 촬영 결과를 저장할 임시파일 생성
            val imgFile : File = ImageUtils.createImageFileFolder()
            // The path is kept aside before launch; onImageCaptured takes it as the photo only
            // when the capture succeeds, so a cancelled capture leaves the earlier photo.
            capturePath = imgFile.absolutePath
            // The authority must match the FileProvider registered for this app, built as
            // packageName plus ".fileprovider".
            val url = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                imgFile
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, url)
            // 30201 is the code OtherInformationActivity.onActivityResult checks.
            activity.startActivityForResult(intent, RequestConstant.REQUEST_IMAGE_CAPTURE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onInitImage() { // 사진 초기화
        // Only an existing path is reset, and it becomes an empty string rather than null; a null
        // path stays null.
        if(imagePath != null)
            imagePath = ""

        contract.onInitImage()
    }

    fun onFinish() {
        activity.finish()
    }
}
