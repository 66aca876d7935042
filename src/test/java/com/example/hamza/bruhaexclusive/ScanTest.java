package com.example.hamza.bruhaexclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.example.hamza.bruhaexclusive.API.CheckInAPI;
import com.example.hamza.bruhaexclusive.Views.HomePageActivity;
import com.example.hamza.bruhaexclusive.Views.QRScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Scanning a ticket's QR code checks it in and shows the event's list. */
public class ScanTest extends AppTest {

    private static final int FRAME = 480;

    /** Opens the scanner from the event's list, waits for its camera and shows it the code. */
    private static Intent scan(String ticketIdentifier) throws Exception {
        HomePageActivity home = openEvent();
        home.findViewById(R.id.QRButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("101", intent.getStringExtra("EventId"));

        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, intent).setup().get();
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 50 && view.getChildCount() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(view.getChildAt(1) instanceof ViewFinderView);

        // The camera's frame: the QR code, black on white, in the middle of the luminance plane.
        BitMatrix code = new QRCodeWriter().encode(ticketIdentifier, BarcodeFormat.QR_CODE, 160, 160);
        byte[] frame = new byte[FRAME * FRAME * 3 / 2];
        for (int y = 0; y < FRAME; y++) {
            for (int x = 0; x < FRAME; x++) {
                int cx = x - (FRAME - 160) / 2, cy = y - (FRAME - 160) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < 160 && cy < 160 && code.get(cx, cy);
                frame[y * FRAME + x] = (byte) (dark ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(FRAME, FRAME);
        camera.setParameters(parameters);
        view.onPreviewFrame(frame, camera);
        idle();
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scannedTicketIsCheckedInAndItsEventShown() throws Exception {
        Intent next = scan("RT-4418");

        assertEquals("Check In Succesful!", ShadowToast.getTextOfLatestToast());
        assertEquals("true", next.getStringExtra("QR"));
        assertEquals("101", next.getStringExtra("eventID"));
        HomePageActivity home = home(next);
        View ben = list(home, R.id.checkInList).getChildAt(1);
        assertEquals("RT-4418 unCheck In", text(ben, R.id.customerTicketId) + " " + text(ben, R.id.admitButton));
    }

    @Test
    public void anotherEventsTicketIsRefused() throws Exception {
        Intent next = scan("JZ-0905");

        assertEquals("Fail to checked in!", ShadowToast.getTextOfLatestToast());
        assertEquals("101", next.getStringExtra("eventID"));
        String token = ((GlobalVariables) RuntimeEnvironment.getApplication()).getUserToken();
        assertEquals("0", new CheckInAPI().getCheckInList("102", token).get(0).getUserCheckedIn());
    }
}
