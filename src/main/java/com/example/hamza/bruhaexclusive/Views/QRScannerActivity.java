/*
 * Runs the ZXing camera view while the activity is in the foreground and hands each decoded code
 * to handleResult. handleResult sends the check-in through CheckInAPI with the token from
 * GlobalVariables. The camera starts in onResume and stops in onPause, so it is released whenever
 * another screen covers this one.
 */
package com.example.hamza.bruhaexclusive.Views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.hamza.bruhaexclusive.API.CheckInAPI;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a ticket's QR code, whose text is the ticket identifier, and checks that ticket in for the
 * event in the "EventId" extra. The result is shown, then the event's check-in list opens.
 */
public class QRScannerActivity extends Activity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getStringExtra("EventId");
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on every resume, before the camera starts, so a decoded code
        // always reaches handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        GlobalVariables userInfo = (GlobalVariables) getApplicationContext();
        String returned = new CheckInAPI().checkInUser(eventId, result.getText(), userInfo.getUserToken());
        // Any reply that contains "1" counts as success; "" from an unreachable server and a
        // refusal's text both lead to the failure message.
        if (returned.contains("1"))
            Toast.makeText(getApplicationContext(), "Check In Succesful!", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getApplicationContext(), "Fail to checked in!", Toast.LENGTH_LONG).show();

        // HomePageActivity.implementFragments reads these two extras to show this event's list.
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("QR", "true");
        intent.putExtra("eventID", eventId);
        startActivity(intent);
        // finish keeps the scanner off the back stack, so Back from the list does not reopen the
        // camera.
        finish();
    }
}
