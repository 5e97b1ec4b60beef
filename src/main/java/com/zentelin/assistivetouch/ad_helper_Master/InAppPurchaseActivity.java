/*
 * Builds the offer screen in onCreate and wires its two buttons: buy starts a billing flow for the
 * "remove_ads" product on BillingManager's static billingClient, and back simply finishes the
 * activity.
 */
package com.zentelin.assistivetouch.ad_helper_Master;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.billing.BillingManager;
import d.a.a.a.h_2;

/**
 * The remove-ads offer. Buying goes through the shared billing client; a completed purchase reaches
 * PurchaseUpdateListener, which turns premium on.
 */
public class InAppPurchaseActivity extends AppCompatActivity {

    public View buyButton, backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);
        // Reuses the client made at launch, or makes it when the app was restored past the launcher.
        new BillingManager(getApplicationContext());

        buyButton = findViewById(R.id.btnBuy);
        backButton = findViewById(R.id.btnBack);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The returned result only tells whether the flow could start; a non-zero a_4
                // shows its b text in a short toast, and nothing else is done with it.
                h_2 result = BillingManager.billingClient.launchBillingFlow(InAppPurchaseActivity.this, "remove_ads");
                if (result.a_4 != 0) {
                    Toast.makeText(InAppPurchaseActivity.this, result.b, Toast.LENGTH_SHORT).show();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
