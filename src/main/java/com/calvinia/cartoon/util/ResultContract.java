package com.calvinia.cartoon.util;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Starts the given intent and hands back the result's data intent (null when the screen returned
 * none), whatever the result code.
 */
public class ResultContract extends ActivityResultContract<Intent, Intent> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return input;
    }

    @Override
    public Intent parseResult(int resultCode, @Nullable Intent intent) {
        return intent;
    }
}
