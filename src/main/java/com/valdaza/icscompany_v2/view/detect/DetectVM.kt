/*
 * Turns a scanned item's sequence number into a server request for the chosen menu action and
 * shows the result through the DetectCon contract. successDetect picks a path for each MENU_TYPE.
 * Packing and loading scans collect in contract.packingDatas until the contract reports the batch
 * full. Unpacking and delivery scans ask for confirmation first, and the remaining menus send at
 * once. The three request methods follow one pattern: read the contract's last location, resolve
 * and encrypt it into this object's fields, wrap every value with BaseObject.changeMediaTypeText,
 * enqueue the Retrofit call, then store delivery data, show a success toast, or show an error
 * dialog. Rejected scans, cancelled dialogs and failed requests lead back to contract.resetCamera,
 * either directly or from a dialog button.
 */
package com.valdaza.icscompany_v2.view.detect

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.enums.MENU_TYPE
import com.valdaza.icscompany_v2.model.DistributionResult
import com.valdaza.icscompany_v2.model.PackingData
import com.valdaza.icscompany_v2.model.UserInfo
import com.valdaza.icscompany_v2.net.ApiClient
import com.valdaza.icscompany_v2.objects.BaseObject
import com.valdaza.icscompany_v2.util.AESModule
import com.valdaza.icscompany_v2.util.DialogUtils
import com.valdaza.icscompany_v2.util.LanguageUtils
import com.valdaza.icscompany_v2.util.LocationUtil
import com.valdaza.icscompany_v2.util.PrivateUtil

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the Context and contract passed in, plus location state that the request methods write and
 * then read. That state stays on the instance, so values carry over from one request to the next.
 */
class DetectVM : ViewModel {

    var context : Context

    /**
     * After a request with a usable location fix, these hold the AESModule.aesEncrypt output for
     * the coordinates and full address, not the raw numbers. Until then they are empty strings.
     */
    var latitude = ""
    var longitude = ""
    var fullAddress = ""
    /**
     * Copied from the location client without encryption and without a null check, hence the
     * nullable types.
     */
    var address1 : String? = ""
    var address2 : String? = ""
    var address3 : String? =""
    /**
     * Country code sent with every request. It starts as "ZZ" and is set to "ZZ" again when the
     * lookup throws. Nothing resets it between requests, so a request without a usable fix sends
     * whatever code the previous one left.
     */
    private var finalLocationCode : String? = "ZZ"

    private var contract : DetectCon

    /**
     * The contract is the view side: it owns packingDatas and every sound, dialog, toast, camera
     * and navigation action this class triggers.
     */
    constructor(context : Context,contract: DetectCon) : super(){
        this.context = context
        this.contract = contract
    }

    /**
     * Entry point after each scan. A sequence of zero or less counts as a failed read and only
     * resets the camera. Packing, unpacking and delivery menus wait for the user before anything
     * is sent; every other menu beeps and sends at once. Date strings are passed in with hyphens
     * and stripped per menu below.
     */
    fun successDetect(sequence : Long, menu: MENU_TYPE , createDay  : String, releaseDay : String, expairyDay : String, releaseId : Int , detailCtt : String , detailCttImages : List<MultipartBody.Part>?){

        if (sequence > 0L){
            when (menu) {
                MENU_TYPE.UP, MENU_TYPE.UL-> {
                    detectUnpackingMode(sequence, menu)
                }

                // Delivery start is sent only after the user confirms. Cancelling dismisses the
                // dialog explicitly and then resets the camera.
                MENU_TYPE.DV-> {
                    contract.playBeepSoundAndVibrate()

                    val dialog = DialogUtils(context)
                    val msg = context.resources.getString(R.string.confirmStartDelivery)
                    dialog.create("", msg, DialogInterface.OnClickListener { dialog, which ->

                        request_SendDistributionInfo(sequence,null,menu,null,null,null)

                    },DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        contract.resetCamera()
                    })
                }

                MENU_TYPE.PG,MENU_TYPE.LO->{
                    detectPackingMode(sequence,menu)
                }

                MENU_TYPE.RL->{

                    contract.playBeepSoundAndVibrate()
                    // Removing every "-" turns a date shaped like "YYYY-MM-DD" into "YYYYMMDD". RL
                    // sends all three dates through the base endpoint.
                    request_SendDistributionInfo(sequence,null,menu,createDay.replace("-",""), releaseDay.replace("-",""),expairyDay.replace("-",""))
                }

                MENU_TYPE.R1->{

                    contract.playBeepSoundAndVibrate()
                    // R1 sends the same three stripped dates as RL, plus releaseId, through the R1
                    // endpoint.
                    requestSendDistributionInfoR1(sequence,null,menu,createDay.replace("-",""), releaseDay.replace("-",""),expairyDay.replace("-",""),releaseId)
                }

                MENU_TYPE.R2->{

                    contract.playBeepSoundAndVibrate()
                    // R2 goes to its own endpoint, which also carries the detail text and the
                    // optional list of image parts.
                    requestSendDistributionInfoR2(sequence,null,menu,createDay.replace("-",""), releaseDay.replace("-",""),expairyDay.replace("-",""),detailCtt,detailCttImages)
                }

                MENU_TYPE.R3->{
                    contract.playBeepSoundAndVibrate()
                    // R3 reuses the R1 endpoint but sends only releaseDay; createDay and
                    // expairyDay go as null.
                    requestSendDistributionInfoR1(sequence,null,menu,null, releaseDay.replace("-",""),null,releaseId)
                }

                else -> {
                    // Any other menu sends just the sequence, with no dates and no packing list.
                    contract.playBeepSoundAndVibrate()
                    request_SendDistributionInfo(sequence,null,menu,null,null,null)
                }
            }
        }else{
            contract.resetCamera()
        }
    }

    /**
     * Builds a batch for PG and LO in contract.packingDatas. A sequence already in the list is
     * dropped without a beep and the camera is reset. A new sequence is added while
     * contract.checkPackingAddItemStatus() allows it. Once it does not, the scanned sequence is
     * not added: after the user confirms, it is sent as the request's sequence, with the collected
     * list joined into packingsequence.
     */
    private fun detectPackingMode(sequence : Long, menu: MENU_TYPE){
        val packingData = PackingData(sequence)

        // 박싱 정보에 중복여부 체크
        if (checkItemOverlap(packingData)){

            contract.playBeepSoundAndVibrate()

            if (contract.checkPackingAddItemStatus()){
                // 박싱할 아이템 추가 가능할때
                contract.packingDatas.add(0, packingData)
                // The add above puts the newest scan at index 0, which is also the order in which
                // the list is later joined and sent. The count display is refreshed straight
                // after.
                contract.setPackingCount()

                contract.showSuccessToast(context.getString(R.string.successDetect),R.drawable.ic_sticker,ContextCompat.getColor(context,R.color.colorCyan))
            }else{
                val dialog = DialogUtils(context)

                var msg = ""

                when (menu) {
                    MENU_TYPE.PG-> {
                        // Every "-" in the resource text is replaced by the list size. The current
                        // scan is not in the list, so with 5 collected items the message shows 5.
                        msg = context.getString(R.string.boxingItems).replace("-","${contract.packingDatas.size}")
                    }
                    else-> {
                        msg = context.getString(R.string.inCarItems).replace("-","${contract.packingDatas.size}")
                    }
                }

                // Only the confirm button sends the batch; the other button leaves packingDatas
                // untouched and resets the camera.
                dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                    var mContentItems = ""
                    // The size check keeps substring from being called with an end of -1 on an
                    // empty string; with no items, packingsequence is sent as "".
                    if (contract.packingDatas.size > 0){
                        for (i in 0 until contract.packingDatas.size){
                            // Each sequence is followed by "-": items 12 then 7 build "12-7-".
                            mContentItems += contract.packingDatas[i].sequence.toString() + "-"

                        }
                        // Dropping the last character removes the trailing separator, so "12-7-"
                        // becomes "12-7".
                        mContentItems = mContentItems.substring(0, mContentItems.length - 1)

                    }
                    // The scanned sequence goes as the main sequence and the joined list as
                    // packingsequence.
                    request_SendDistributionInfo(sequence, mContentItems,menu,null,null,null)

                },DialogInterface.OnClickListener { dialog, which ->
                    contract.resetCamera()
                })
            }
        }else{
            // Duplicate scans get no beep and no message; the camera is simply reset.
            contract.resetCamera()
        }
    }


    /**
     * Handles UP and UL. It beeps, then asks for confirmation, using the release-all-boxing text
     * for UP and the out-of-car text for UL. Only a confirmed dialog sends the request; cancelling
     * resets the camera.
     */
    private fun detectUnpackingMode(sequence : Long, menu: MENU_TYPE){

        contract.playBeepSoundAndVibrate()

        val dialog = DialogUtils(context)

        val msg = if (menu == MENU_TYPE.UP){
            context.getString(R.string.releaseAllBoxingItem)
        }else{
            context.getString(R.string.outCarItem)
        }

        dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->

            request_SendDistributionInfo(sequence,null,menu,null,null,null)

        },DialogInterface.OnClickListener { dialog, which ->
            contract.resetCamera()
        })
    }

    /**
     * Compares sequences one by one against contract.packingDatas. It returns false at the first
     * match and true when the sequence is absent, so true means the item may be added. An empty
     * list always gives true.
     */
    private fun checkItemOverlap(packingData : PackingData) : Boolean{

        contract.packingDatas.forEach {
            if (it.sequence == packingData.sequence){

                return false
            }
        }

       return true
    }

    /**
     * Sends one scan result, with an optional packing list and dates, to the base endpoint and
     * handles the reply. The progress dialog shown here is dismissed in each callback branch.
     */
    fun request_SendDistributionInfo(sequence : Long, packingsequence : String?, menu: MENU_TYPE, createDay  : String?, releaseDay : String?, expairyDay : String?){
        contract.showProgressDialog()

        // The location is read once, before the thread starts, and captured by the posted block.
        val locationClient = contract.getmLastLocation()

        val mHandler  = Handler(Looper.getMainLooper())
        // The thread only posts the block to the main looper. The country lookup, encryption, part
        // building and enqueue therefore all run on the main thread, and Retrofit on Android
        // delivers the callbacks there as well.
        object : Thread() {
            override fun run() {

                mHandler.post {
                    // A fix is usable only when the client exists, latitude is not exactly 0.0 and
                    // fullAddress is non-empty. Otherwise the fields keep what the last usable fix
                    // on this instance stored, or their initial values.
                    if (locationClient != null && locationClient.location.latitude != 0.00 && locationClient.fullAddress != null && locationClient.fullAddress.isNotEmpty()){

                        finalLocationCode = locationClient.countryCode

                        try {
                            // 유효하지 않은 국가 코드면 좌표로 조회
                            if (!LocationUtil.isValidCountryCode(finalLocationCode)) {
                                // The lookup key is "latitude,longitude" built from the raw
                                // doubles, for example "12.5,-3.25".
                                finalLocationCode = LocationUtil.getCountryCodeGeoAPI( "${locationClient.location.latitude},${locationClient.location.longitude}")
                            }
                        }catch (ex : Exception){
                            // Any exception from the validity check or the lookup falls back to
                            // "ZZ".
                            finalLocationCode = "ZZ"
                        }finally {

                            // The finally block runs whether or not the lookup threw, so
                            // coordinates and the full address are stored encrypted for every
                            // usable fix. The three address parts are stored as given.
                            latitude = AESModule.aesEncrypt(
                                "${locationClient.location.latitude}"
                            )
                            longitude = AESModule.aesEncrypt(
                                "${locationClient.location.longitude}"
                            )
                            fullAddress = AESModule.aesEncrypt(
                                "${locationClient.fullAddress}"
                            )

                            address1 = locationClient.address1
                            address2 = locationClient.address2
                            address3 = locationClient.address3
                        }
                    }
                    // Throws a NullPointerException when no login user, or no user object inside
                    // it, is stored; in that case no request is sent.
                    val userId = BaseObject.changeMediaTypeText(PrivateUtil.getLoginUser(context)!!.user!!.userId.toString())
                    val packingSequencesText = BaseObject.changeMediaTypeText(packingsequence)
                    val sequenceText = BaseObject.changeMediaTypeText(sequence.toString())
                    // These locals shadow the fields of the same name, so the values wrapped here
                    // are the fields just set above.
                    val latitude = BaseObject.changeMediaTypeText(latitude)
                    val longitude = BaseObject.changeMediaTypeText(longitude)
                    val menuText = BaseObject.changeMediaTypeText(menu.toString())
                    val address1 = BaseObject.changeMediaTypeText(address1)
                    val address2 = BaseObject.changeMediaTypeText(address2)
                    val address3 = BaseObject.changeMediaTypeText(address3)
                    val fullAddress = BaseObject.changeMediaTypeText(fullAddress)
                    val createDay =  BaseObject.changeMediaTypeText(createDay)
                    val releaseDay = BaseObject.changeMediaTypeText(releaseDay)
                    val expairyDay = BaseObject.changeMediaTypeText(expairyDay)
                    val finalLocationCode = BaseObject.changeMediaTypeText(finalLocationCode)
                    val language = LanguageUtils.getLanguage(context)
                    // This country part comes from the app language setting, separate from the
                    // location-based finalLocationCode.
                    val optionalNational = BaseObject.changeMediaTypeText( LanguageUtils.getCountryCode(language))


                    // Arguments are positional and must match the parameter order of the ApiClient
                    // service method. The leading empty string fills its first parameter.
                    ApiClient.getRetrofit().request_SendDistributionInfo("",userId,packingSequencesText, sequenceText, latitude, longitude, menuText, address1, address2, address3, fullAddress,createDay,releaseDay,expairyDay,finalLocationCode,optionalNational).enqueue(object : Callback<DistributionResult> {
                        override fun onResponse(call: Call<DistributionResult>, response: Response<DistributionResult>) {

                            // Success needs both a parsed body and a resultCode of 200 inside it.
                            // With Retrofit an HTTP error status gives a null body, so it also
                            // lands in the error branch.
                            if (response.body() !=null && response.body()!!.resultCode == 200){

                                if (menu == MENU_TYPE.DV){
                                    // 배송 시작 처리의 경우
                                    val userInfo : UserInfo=  PrivateUtil.getLoginUser(context)!!

                                    // For delivery start, the stored login user gets the scanned
                                    // sequence and the server's deliveryId and is saved back
                                    // before the delivery screen opens.
                                    userInfo.sequence = sequence
                                    userInfo.deliveryId = response.body()!!.deliveryId
                                    PrivateUtil.setLoginUser(context,userInfo)

                                    contract.goToDelivery()
                                    contract.dismissProgressDialog()
                                }else{
                                    successProccessDistribution(menu)
                                    contract.dismissProgressDialog()
                                }


                            }else{
                                val dialog = DialogUtils(context)

                                // Shows the server's resultMsg when there is one, otherwise a
                                // generic message; the camera resets only when the dialog button
                                // is pressed.
                                val msg = response.body()?.resultMsg ?: context.getString(R.string.unknownError)

                                dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                                    contract.resetCamera()
                                })
                                contract.dismissProgressDialog()
                            }
                        }

                        // Reached on network or response-conversion failures. It shows a
                        // connection error, and the camera resets from the dialog button.
                        override fun onFailure(call: Call<DistributionResult>, t: Throwable) {
                            contract.dismissProgressDialog()
                            val dialog = DialogUtils(context)
                            val msg = context.getString(R.string.failedToConnectServer)
                            dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                                contract.resetCamera()
                            })
                        }
                    })
                }
            }
        }.start()

    }

    /**
     * Follows the same flow as request_SendDistributionInfo but targets the R1 endpoint with
     * releaseId as an extra part. successDetect calls it for both R1 and R3. It writes the same
     * shared location fields as the other request methods.
     */
    private fun requestSendDistributionInfoR1(sequence : Long, packingSequence : String?, menu: MENU_TYPE, createDay  : String?, releaseDay : String?, expairyDay : String?, releaseId: Int){
        contract.showProgressDialog()

        val locationClient = contract.getmLastLocation()

        val mHandler  = Handler(Looper.getMainLooper())
        object : Thread() {
            override fun run() {

                mHandler.post {
                    // The same usable-fix rule as in request_SendDistributionInfo, writing to the
                    // same fields.
                    if (locationClient != null && locationClient.location.latitude != 0.00 && locationClient.fullAddress != null && locationClient.fullAddress.isNotEmpty()){

                        finalLocationCode = locationClient.countryCode

                        try {
                            // 유효하지 않은 국가 코드면 좌표로 조회
                            if (!LocationUtil.isValidCountryCode(finalLocationCode)) {
                                finalLocationCode = LocationUtil.getCountryCodeGeoAPI( "${locationClient.location.latitude},${locationClient.location.longitude}")
                            }
                        }catch (ex : Exception){
                            finalLocationCode = "ZZ"
                        }finally {
                            latitude = AESModule.aesEncrypt(
                                "${locationClient.location.latitude}"
                            )
                            longitude = AESModule.aesEncrypt(
                                "${locationClient.location.longitude}"
                            )
                            fullAddress = AESModule.aesEncrypt(
                                "${locationClient.fullAddress}"
                            )

                            address1 = locationClient.address1
                            address2 = locationClient.address2
                            address3 = locationClient.address3
                        }
                    }
                    val userId = BaseObject.changeMediaTypeText(PrivateUtil.getLoginUser(context)!!.user!!.userId.toString())
                    val packingSequencesText = BaseObject.changeMediaTypeText(packingSequence)
                    val sequenceText = BaseObject.changeMediaTypeText(sequence.toString())
                    val latitude = BaseObject.changeMediaTypeText(latitude)
                    val longitude = BaseObject.changeMediaTypeText(longitude)
                    val menuText = BaseObject.changeMediaTypeText(menu.toString())
                    val address1 = BaseObject.changeMediaTypeText(address1)
                    val address2 = BaseObject.changeMediaTypeText(address2)
                    val address3 = BaseObject.changeMediaTypeText(address3)
                    val fullAddress = BaseObject.changeMediaTypeText(fullAddress)
                    val createDay =  BaseObject.changeMediaTypeText(createDay)
                    val releaseDay = BaseObject.changeMediaTypeText(releaseDay)
                    val expairyDay = BaseObject.changeMediaTypeText(expairyDay)
                    val finalLocationCode = BaseObject.changeMediaTypeText(finalLocationCode)
                    val language = LanguageUtils.getLanguage(context)
                    val optionalNational = BaseObject.changeMediaTypeText( LanguageUtils.getCountryCode(language))
                    // releaseId is converted to its decimal string before wrapping.
                    val mreleaseid = BaseObject.changeMediaTypeText( releaseId.toString())

                    ApiClient.getRetrofit().requestSendDistributionInfoR1("",userId,packingSequencesText, sequenceText, latitude, longitude, menuText, address1, address2, address3, fullAddress,createDay,releaseDay,expairyDay,finalLocationCode,optionalNational,mreleaseid).enqueue(object : Callback<DistributionResult> {
                        override fun onResponse(call: Call<DistributionResult>, response: Response<DistributionResult>) {

                            if (response.body() !=null && response.body()!!.resultCode == 200){

                                if (menu == MENU_TYPE.DV){
                                    // 배송 시작 처리의 경우
                                    val userInfo : UserInfo? =  PrivateUtil.getLoginUser(context)

                                    // Here the stored user is read as nullable, so a missing user
                                    // skips both updates and null is passed to setLoginUser.
                                    userInfo?.sequence = sequence
                                    userInfo?.deliveryId = response.body()!!.deliveryId
                                    PrivateUtil.setLoginUser(context,userInfo)

                                    contract.goToDelivery()
                                    contract.dismissProgressDialog()
                                }else{
                                    successProccessDistribution(menu)
                                    contract.dismissProgressDialog()
                                }


                            }else{
                                val dialog = DialogUtils(context)

                                val msg = response.body()?.resultMsg ?: context.getString(R.string.unknownError)

                                dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                                    contract.resetCamera()
                                })
                                contract.dismissProgressDialog()
                            }
                        }

                        override fun onFailure(call: Call<DistributionResult>, t: Throwable) {
                            contract.dismissProgressDialog()
                            val dialog = DialogUtils(context)
                            val msg = context.getString(R.string.failedToConnectServer)
                            dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                                contract.resetCamera()
                            })
                        }
                    })
                }
            }
        }.start()

    }

    /**
     * Follows the same flow again, this time to the R2 endpoint, with detailCtt and
     * detailCttImages added to the request.
     */
    fun requestSendDistributionInfoR2(sequence : Long, packingSequence : String?, menu: MENU_TYPE, createDay  : String?, releaseDay : String?, expairyDay : String?, detailCtt: String?,detailCttImages : List<MultipartBody.Part>?){
        contract.showProgressDialog()

        val locationClient = contract.getmLastLocation()

        val mHandler  = Handler(Looper.getMainLooper())
        object : Thread() {
            override fun run() {

                mHandler.post {
                    // The same usable-fix rule as in the other two request methods, writing to the
                    // same fields.
                    if (locationClient != null && locationClient.location.latitude != 0.00 && locationClient.fullAddress != null && locationClient.fullAddress.isNotEmpty()){

                        finalLocationCode = locationClient.countryCode

                        try {
                            // 유효하지 않은 국가 코드면 좌표로 조회
                            if (!LocationUtil.isValidCountryCode(finalLocationCode)) {
                                finalLocationCode = LocationUtil.getCountryCodeGeoAPI( "${locationClient.location.latitude},${locationClient.location.longitude}")
                            }
                        }catch (ex : Exception){
                            finalLocationCode = "ZZ"
                        }finally {
                            latitude = AESModule.aesEncrypt(
                                "${locationClient.location.latitude}"
                            )
                            longitude = AESModule.aesEncrypt(
                                "${locationClient.location.longitude}"
                            )
                            fullAddress = AESModule.aesEncrypt(
                                "${locationClient.fullAddress}"
                            )

                            address1 = locationClient.address1
                            address2 = locationClient.address2
                            address3 = locationClient.address3
                        }
                    }
                    val userId = BaseObject.changeMediaTypeText(PrivateUtil.getLoginUser(context)!!.user!!.userId.toString())
                    val packingSequencesText = BaseObject.changeMediaTypeText(packingSequence)
                    val sequenceText = BaseObject.changeMediaTypeText(sequence.toString())
                    val latitude = BaseObject.changeMediaTypeText(latitude)
                    val longitude = BaseObject.changeMediaTypeText(longitude)
                    val menuText = BaseObject.changeMediaTypeText(menu.toString())
                    val address1 = BaseObject.changeMediaTypeText(address1)
                    val address2 = BaseObject.changeMediaTypeText(address2)
                    val address3 = BaseObject.changeMediaTypeText(address3)
                    val fullAddress = BaseObject.changeMediaTypeText(fullAddress)
                    val createDay =  BaseObject.changeMediaTypeText(createDay)
                    val releaseDay = BaseObject.changeMediaTypeText(releaseDay)
                    val expairyDay = BaseObject.changeMediaTypeText(expairyDay)
                    // detailCtt is wrapped like the other text values, while the image parts are
                    // passed to the call as received, null included.
                    val detailCtt = BaseObject.changeMediaTypeText(detailCtt)
                    val finalLocationCode = BaseObject.changeMediaTypeText(finalLocationCode)
                    val language = LanguageUtils.getLanguage(context)
                    val optionalNational = BaseObject.changeMediaTypeText( LanguageUtils.getCountryCode(language))

                    ApiClient.getRetrofit().requestSendDistributionInfoR2("",userId,packingSequencesText, sequenceText, latitude, longitude, menuText, address1, address2, address3, fullAddress,createDay,releaseDay,expairyDay,finalLocationCode,optionalNational,detailCtt,detailCttImages).enqueue(object : Callback<DistributionResult> {
                        override fun onResponse(call: Call<DistributionResult>, response: Response<DistributionResult>) {

                            if (response.body() !=null && response.body()!!.resultCode == 200){

                                if (menu == MENU_TYPE.DV){
                                    // 배송 시작 처리의 경우
                                    val userInfo : UserInfo? =  PrivateUtil.getLoginUser(context)

                                    userInfo?.sequence = sequence
                                    userInfo?.deliveryId = response.body()!!.deliveryId
                                    PrivateUtil.setLoginUser(context,userInfo)

                                    contract.goToDelivery()
                                    contract.dismissProgressDialog()
                                }else{
                                    successProccessDistribution(menu)
                                    contract.dismissProgressDialog()
                                }


                            }else{
                                val dialog = DialogUtils(context)

                                val msg = response.body()?.resultMsg ?: context.getString(R.string.unknownError)

                                dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                                    contract.resetCamera()
                                })
                                contract.dismissProgressDialog()
                            }
                        }

                        override fun onFailure(call: Call<DistributionResult>, t: Throwable) {
                            contract.dismissProgressDialog()
                            val dialog = DialogUtils(context)
                            val msg = context.getString(R.string.failedToConnectServer)
                            dialog.create(msg, DialogInterface.OnClickListener { dialog, which ->
                                contract.resetCamera()
                            })
                        }
                    })
                }
            }
        }.start()

    }

    /**
     * Picks the toast icon, colour and message after a successful reply; most menus use the imgId
     * and color stored on their own MENU_TYPE constant. Only PG and LO also clear
     * contract.packingDatas and refresh the count, which closes the batch collected by
     * detectPackingMode.
     */
    fun successProccessDistribution(menu: MENU_TYPE){

        var msg = ""
        var innerColor = 0
        var img = 0

        when(menu){
            MENU_TYPE.PG->{
                contract.packingDatas.clear()
                contract.setPackingCount()
                img = MENU_TYPE.PG.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.PG.color)
                msg = context.getString(R.string.successPacking)
            }
            MENU_TYPE.LO->{
                contract.packingDatas.clear()
                contract.setPackingCount()
                img = MENU_TYPE.LO.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.LO.color)
                msg = context.getString(R.string.successInCar)
            }
            MENU_TYPE.UL ->{
                img = MENU_TYPE.UL.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.UL.color)
                msg = context.getString(R.string.successOutCar)
            }
            MENU_TYPE.WH ->{
                img = MENU_TYPE.WH.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.WH.color)
                msg = context.getString(R.string.successStock)
            }
            MENU_TYPE.RC -> {
                img = MENU_TYPE.RC.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.RC.color)
                msg = context.getString(R.string.successReleaseCancel)
            }
            // All four release variants share RL's icon, colour and success text.
            MENU_TYPE.RL,MENU_TYPE.R1,MENU_TYPE.R2,MENU_TYPE.R3 -> {
                img = MENU_TYPE.RL.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.RL.color)
                msg = context.getString(R.string.successRelease)
            }

            MENU_TYPE.UP->{
                img = MENU_TYPE.UP.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.UP.color)
                msg = context.getString(R.string.successUnpack)
            }

            MENU_TYPE.SL->{
                img = MENU_TYPE.SL.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.SL.color)
                msg = context.getString(R.string.successSell)
            }

            MENU_TYPE.TB->{
                img = MENU_TYPE.TB.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.TB.color)
                msg = context.getString(R.string.successRefund)
            }

            MENU_TYPE.CN->{
                img = MENU_TYPE.CN.imgId
                innerColor = ContextCompat.getColor(context,MENU_TYPE.CN.color)
                msg = context.getString(R.string.successCanceled)
            }

            MENU_TYPE.DV->{
                img = MENU_TYPE.DV.imgId
                // DV uses its own icon together with the colour of RC.
                innerColor = ContextCompat.getColor(context,MENU_TYPE.RC.color)
                msg = context.getString(R.string.successDistribution)
            }

            else->{
                // Menus without their own case get the unpacking icon, pink, and the unpack
                // success text.
                img = R.drawable.ic_unpacking
                innerColor = ContextCompat.getColor(context,R.color.colorPink)
                msg = context.getString(R.string.successUnpack)
            }
        }

        // The toast goes through the contract; this method does not reset the camera itself.
        contract.showSuccessToast(msg,img,innerColor)
    }
}
