/*
 * Shows a static screen inflated from EnergyCheckBinding, with a toolbar whose navigation button
 * closes the activity.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.valvafen.lamp.mobile.base.BaseActivity;
import com.valvafen.lamp.mobile.databinding.EnergyCheckBinding;

public class EnergyIntroduceActivity extends BaseActivity {
    private EnergyCheckBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= EnergyCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The status bar is made transparent so the layout draws beneath it, the light mode gives
        // dark status icons, and the toolbar's top padding equals the status bar height so its
        // contents sit below the bar.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        binding.toolbar.setPadding(0,BarUtils.getStatusBarHeight(),0,0);
    }
}
