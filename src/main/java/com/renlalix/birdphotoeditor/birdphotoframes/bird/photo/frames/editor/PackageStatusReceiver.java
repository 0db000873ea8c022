/*
 * Handles the Play Store install-referrer broadcast: it stores the arrival time and the referrer
 * string in preferences, each only once, then queues an ACTION_UPDATE_DATA intent for in-process
 * receivers in BroadcastHub. The dispatch works directly on BroadcastHub's lock, receiver map,
 * pending list and handler, following the LocalBroadcastManager sendBroadcast steps, so it depends
 * on those fields keeping that shape. decryptPayload is a separate static helper that DES-decrypts
 * the Base64 constant and falls back to the constant text on failure.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import broadcast.BroadcastHub;

public class PackageStatusReceiver extends BroadcastReceiver {

    private static final String SECRET_KEY = "YOUR_DES_KEY";
    private static final String initializationVector = "oHUAI1MWN47/2x0dXBjW0nm37HazcJ5ASB0cjyVH33LPSEdGkbZKXrAALWtD2uNDQD5ALYwHEglqfiDwOdN1b1EWm1v/aTZW\n";


    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, any other action, or an intent without extras returns before any
        // preference is written.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            return;
        }

        BaseBundle extras = intent.getExtras();
        if (intent.getExtras() == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        long currentTime = new Date().getTime();
        String defaultText = MyUniAppLoaders.defaultText;
        SharedPreferences settings = prefs.PreferenceProvider.getPreferences(appContext.getApplicationContext());
        // REFERRER_DATE and REFERRER_DATA are written only when absent, so a repeated referrer
        // broadcast keeps the first time and the first referrer string.
        if (!settings.contains("REFERRER_DATE")) {
            settings.edit().putLong("REFERRER_DATE", currentTime).apply();
        }

        Context referrerContext = context.getApplicationContext();
        // The extra is cast to String, so a referrer of another type throws ClassCastException
        // here.
        String referrer = (String) extras.get("referrer");
        SharedPreferences settings2 = prefs.PreferenceProvider.getPreferences(referrerContext.getApplicationContext());
        if (!settings2.contains("REFERRER_DATA")) {
            settings2.edit().putString("REFERRER_DATA", referrer).apply();
        }


        Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
        BroadcastHub localBroadcastManager = BroadcastHub.getInstance(context);
        // The matching and queuing below run under BroadcastHub's lock, serialized with any other
        // code that holds the same lock.
        synchronized (localBroadcastManager.lock) {
            String action2 = updateIntent.getAction();
            String resolveTypeIfNeeded = updateIntent.resolveTypeIfNeeded(localBroadcastManager.context.getContentResolver());
            Uri data = updateIntent.getData();
            String scheme = updateIntent.getScheme();
            Set<String> categories = updateIntent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; only with it are the verbose matching
            // logs written.
            boolean debugLog = (updateIntent.getFlags() & 8) != 0;
            if (debugLog) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolveTypeIfNeeded + " scheme " + scheme + " of intent " + updateIntent);
            }
            // With no receivers registered for ACTION_UPDATE_DATA, nothing is queued and the
            // method returns.
            ArrayList receivers = localBroadcastManager.receiversByAction.get(updateIntent.getAction());
            if (receivers != null) {
                if (debugLog) {
                    Log.v("LocalBroadcastManager", "Action list: " + receivers);
                }
                ArrayList matchedReceivers = null;
                int position = 0;
                while (position < receivers.size()) {
                    BroadcastHub.ReceiverRecord receiverRecord = (BroadcastHub.ReceiverRecord) receivers.get(position);
                    if (debugLog) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiverRecord.filter);
                    }
                    // The registered flag marks a record already added in this pass, so a receiver
                    // listed twice is delivered once.
                    if (receiverRecord.registered) {
                        if (debugLog) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        // IntentFilter.match returns a non-negative value on a match; -1 to -4
                        // mean a type, data, action or category mismatch, as the log below
                        // decodes.
                        int match = receiverRecord.filter.match(action2, resolveTypeIfNeeded, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debugLog) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (matchedReceivers == null) {
                                matchedReceivers = new ArrayList();
                            }
                            matchedReceivers.add(receiverRecord);
                            receiverRecord.registered = true;
                        } else if (debugLog) {
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + (match != -4 ? match != -3 ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data" : "action" : "category"));
                        }
                    }
                    position++;
                }
                receivers = matchedReceivers;
                if (receivers != null) {
                    // The flags are cleared again so the next broadcast starts with every record
                    // unmarked.
                    for (int index = 0; index < receivers.size(); index++) {
                        ((BroadcastHub.ReceiverRecord)receivers.get(index)).registered = false;
                    }
                    localBroadcastManager.pendingBroadcasts.add(new BroadcastHub.PendingBroadcast(updateIntent, receivers));
                    // Delivery happens later, when the handler processes message 1, not inside
                    // onReceive; posting is skipped if a message 1 is already queued.
                    if (!localBroadcastManager.handler.hasMessages(1)) {
                        localBroadcastManager.handler.sendEmptyMessage(1);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    @SuppressLint("TrulyRandom")
    public static String decryptPayload() {
        // If any caught exception occurs below, result keeps the still-encoded Base64 constant,
        // and that is what the caller gets back.
        String result=initializationVector;
        try
        {
            byte[] bytedes;
            // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws InvalidKeyException if
            // there are fewer.
            DESKeySpec dKey = new DESKeySpec(SECRET_KEY.getBytes("UTF8"));
            SecretKeyFactory skf=SecretKeyFactory.getInstance("DES");
            SecretKey sKey=skf.generateSecret(dKey);
            bytedes= Base64.decode(initializationVector, Base64.DEFAULT);
            // A bare "DES" transformation uses the provider's default mode and padding.
            Cipher cipher=Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, sKey);
            byte[] result1=cipher.doFinal(bytedes);
            // new String decodes with the platform default charset, UTF-8 on Android.
            result=new String(result1);
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeySpecException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }

        return result;
    }
}
