/*
 * Runs a button-driven onboarding pager and then moves the user to MainActivity. Finishing the
 * pager or pressing skip both record completion in App.purchaseManager before starting
 * MainActivity and closing this screen.
 */
package com.example.cricutstudio.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.adapters.MainPagerAdapter
import app.binding.OnBoardingBinding
import com.example.cricutstudio.App
import com.example.cricutstudio.MainActivity

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var onBoardingBinding: OnBoardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBoardingBinding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(onBoardingBinding.root)

        val adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        onBoardingBinding.viewPager.adapter = adapter

        onBoardingBinding.skipText.setOnClickListener {
            App.purchaseManager.setOnboardingCompleted(true)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // Swiping is disabled, so pages change only through the buttons below.
        onBoardingBinding.viewPager.isUserInputEnabled = false

        onBoardingBinding.swipeText.setOnClickListener {
            // Position 2 is treated as the last page: on it the button completes onboarding, and
            // on earlier pages it advances one page.
            if (onBoardingBinding.viewPager.currentItem == 2) {
                App.purchaseManager.setOnboardingCompleted(true)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                onBoardingBinding.viewPager.setCurrentItem(onBoardingBinding.viewPager.currentItem + 1)
            }
        }
    }

    override fun onDestroy() {
        System.gc()
        super.onDestroy()
    }
}
