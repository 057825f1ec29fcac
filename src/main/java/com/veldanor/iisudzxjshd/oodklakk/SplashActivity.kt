/*
 * Shows a splash screen that first settles privacy consent, then plays an animation and opens the
 * main screen after a delay. initView stores agreement links, either fixed ones for one channel or
 * ones fetched in the background. It then starts the timer at once if consent was already given,
 * or waits on the privacy dialog. startSplashTimer reads the requested index and posts
 * launchRunnable, which passes that index to navigateToMain; onDestroy removes the pending
 * runnable so a destroyed splash does not open the main screen.
 */
package com.veldanor.iisudzxjshd.oodklakk

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.amap.api.maps.MapsInitializer
import com.bbvhfnz.hhdjznxm.AgreementItem
import com.app.main.MainActivity
import com.app.ui.base.BaseActivity
import com.uughdja.sspaozxk.AppHost
import com.zj.bus.shizhi.R
import common.net.api.ApiClient
import common.base.util.SpUtils
import common.privacy.data.PrivacyPrefs
import common.utils.tools.ChannelUtils
import common.widget.ui.dialog.PrivacyDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    /**
     * Index forwarded to MainActivity; startSplashTimer fills it from the launching intent before
     * posting the runnable that reads it.
     */
    var targetIndex = 0
    val delayHandler = Handler()
    val launchRunnable = Runnable { navigateToMain(targetIndex) }
    val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        getAgreementList()
        if (PrivacyPrefs.isAgreed()) {
            startSplashTimer()
        } else {
            // On agree, consent is saved before SDK setup and the timer start; on reject the
            // activity just finishes.
            PrivacyDialog.show(this, object : PrivacyDialog.Callback {
                override fun onAgree() {
                    PrivacyPrefs.setAgreed(true)
                    // 只在同意后才初始化 SDK
                    AppHost.getInstance().initSdk()
                    startSplashTimer()
                }

                override fun onReject() {
                    finish()
                }
            })
        }
    }

    /**
     * Writes four agreement links to shared preferences under fixed keys; the network path runs in
     * an IO coroutine, so initView does not wait for it.
     */
    fun getAgreementList() {
        val channel = ChannelUtils.getChannel(this)
        // 百度渠道使用固定的协议地址
        if (channel.contains("baidu")) {
            SpUtils.putString("privacy_agreement",
                "https://h5.provider.example/protocol-config/app/6a408baba6f94013b4ba31b21260f19e.html")
            SpUtils.putString("user_agreement",
                "https://h5.provider.example/protocol-config/app/cd0f0e5eb11243169448bfe72b45fcee.html")
            SpUtils.putString("sdk_list_agreement",
                "https://h5.provider.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html")
            SpUtils.putString("detailed_list_agreement",
                "https://h5.provider.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiClient(2).getService().getAgreementList()
                // Only a 200 code with non-null data writes anything; otherwise, as on an
                // exception, previously stored links stay.
                if (response.code == 200 && response.data != null) {
                    // Protocol types map to keys as 1 privacy, 2 user, 7 SDK list and 8 detailed
                    // list; null items and other types are skipped, and a repeated type leaves its
                    // last URL stored.
                    for (item in response.data as List<AgreementItem?>) {
                        if (item != null && item.protocolType == 1) {
                            SpUtils.putString("privacy_agreement", item.protocolUrl)
                        }
                        if (item != null && item.protocolType == 2) {
                            SpUtils.putString("user_agreement", item.protocolUrl)
                        }
                        if (item != null && item.protocolType == 7) {
                            SpUtils.putString("sdk_list_agreement", item.protocolUrl)
                        }
                        if (item != null && item.protocolType == 8) {
                            SpUtils.putString("detailed_list_agreement", item.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
                // 请求失败时保留已有的协议地址
            }
        }
    }

    fun startSplashTimer() {
        // 在用户同意隐私政策后才同意地图 SDK 隐私协议
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)

        findViewById<LottieAnimationView>(R.id.iv_ani).run {
            visibility = View.VISIBLE
            playAnimation()
        }
        // A missing extra defaults to 0, so MainActivity then receives index 0.
        targetIndex = intent.getIntExtra("index", 0)
        // After 3000 ms the runnable opens the main screen, whether or not the animation has
        // finished.
        delayHandler.postDelayed(launchRunnable, 3000)
    }

    fun navigateToMain(index: Int) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity in the task; finish then
        // drops the splash so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("index", index)
        startActivity(intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed for the whole splash, so it cannot close this screen; other keys get
        // the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPrivacyRejected() {}

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        // Removing the pending launch keeps navigateToMain from running after the activity is
        // destroyed.
        delayHandler.removeCallbacks(launchRunnable)
    }

}
