/*
 * Shows a message and an optional photo passed in as intent extras, lets the view model take a new
 * photo with the camera, and returns the message and photo path as the activity result.
 * OtherInformationVM is bound to the layout and calls back through OtherInformationActivityCon.
 * The camera result comes back in onActivityResult, which has the view model adopt the captured
 * file before Glide loads it.
 */
package com.valdaza.icscompany_v2.view.otherInfo

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.activity.BaseActivity
import com.valdaza.icscompany_v2.constants.RequestConstant
import com.valdaza.icscompany_v2.databinding.ActivityOtherInformationBinding

class OtherInformationActivity : BaseActivity(), OtherInformationActivityCon {

    private lateinit var binding : ActivityOtherInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_information)
        binding.vm = OtherInformationVM(this, this)

        val intent = intent
        if(intent != null) {
            val message = intent.getStringExtra("otherInformationMessage")
            // setMessage ignores a null or empty extra, so the message stays at its empty default.
            binding.vm?.setMessage(message)

            val imagePath = intent.getStringExtra("otherInformationImage")
            if(imagePath != null && imagePath.isNotEmpty()) {
                // Kept as the screen's photo, so registering returns it and a reset is reported.
                binding.vm?.setImagePath(imagePath)
                Glide.with(binding.ivProductImage.context).load(imagePath).thumbnail(0.1f).into(binding.ivProductImage)
            }
        }
    }

    override fun onInfoRegistered(imgPath: String?) { // 정보등록
        val intent = Intent()
        // With no photo path only the message is returned; after a reset the path is an empty
        // string and is still sent.
        if(imgPath != null) {
            intent.putExtra("otherInformationImage", imgPath)
        }
        intent.putExtra("otherInformationMessage", binding.vm!!.message.get())
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onInitImage() { // 사진 초기화
        // Only the displayed image is cleared here; the view model has already blanked its path.
        Glide.with(binding.ivProductImage.context).clear(binding.ivProductImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 카메라 촬영 후 돌아왔을 때
        if (requestCode == RequestConstant.REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                // The file the camera app wrote becomes the photo only on RESULT_OK.
                binding.vm!!.onImageCaptured()
                val imgPath = binding.vm!!.getImagePath()
                if(imgPath != null) {
                    Glide.with(binding.ivProductImage.context).load(imgPath).thumbnail(0.1f).into(binding.ivProductImage)
                }
            } catch (e : Exception) {
                // A failure is only logged, and the screen keeps showing the previous image.
                e.printStackTrace()
            }
        }
    }
}
