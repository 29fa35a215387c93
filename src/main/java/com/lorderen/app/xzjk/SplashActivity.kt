/*
 * Launch screen. It shows a SplashFragment inside contentRl under the tag "SplashFragment",
 * reusing an existing one after recreation. It listens to the fragment's countdown and, at zero,
 * opens MainActivity and finishes. The back key is ignored while the splash shows.
 */
package com.lorderen.app.xzjk

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.lorderen.app.xzjk.databinding.ActivitySplashBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class SplashActivity : AppCompatActivity() {
    private var mSplashFragment: SplashFragment? = null

    lateinit var mBinding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // When this activity is not the root of its task and was started by a launcher MAIN
        // intent, it finishes instead of running a second launch over the existing task. The rest
        // of onCreate still runs.
        if (!isTaskRoot) {
            val mainIntent = intent
            if (mainIntent != null) {
                val action = mainIntent.action
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
        // installSplashScreen has to be called before super.onCreate for the AndroidX splash
        // screen to take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init();
        showSplash()
    }

    /**
     * Left empty so the back key cannot leave the splash.
     */
    override fun onBackPressed() {
    }

    private fun saveScheme() {
        App.schemeData = intent.data
    }

    private fun showSplash() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // After recreation the fragment manager may still hold the fragment under this tag. In
        // that case it is shown again rather than added twice.
        mSplashFragment = supportFragmentManager.findFragmentByTag("SplashFragment") as SplashFragment?
        if (mSplashFragment != null) {
            if (mSplashFragment!!.isAdded) {
                ft.show(mSplashFragment!!).commitAllowingStateLoss()
            } else {
                // A tagged fragment that is no longer added is removed and replaced by a fresh
                // instance under the same tag.
                ft.remove(mSplashFragment!!)
                mSplashFragment = SplashFragment.newInstance()
                ft.add(R.id.contentRl, mSplashFragment!!, "SplashFragment")
                    .commitAllowingStateLoss()
            }
        } else {
            mSplashFragment = SplashFragment.newInstance()
            ft.add(R.id.contentRl, mSplashFragment!!, "SplashFragment").commitAllowingStateLoss()
        }
        if (mSplashFragment != null) {
            // The listener is set again on every call, including on a reused fragment, so the
            // countdown always reports to this activity.
            mSplashFragment!!.setSplashListener(object : SplashFragment.OnSplashListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Only the final tick, exactly 0, starts MainActivity. Earlier ticks do
                    // nothing.
                    if (millisUntilFinished == 0L) {
                        MainActivity.startFragment(this@SplashActivity)
                        finish()
                    }
                }
            })
        }
    }

}
