package app.core;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.context.ContextProvider;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the file at filePath in an app the user picks. If the file is missing, it shows a toast
 * instead.
 */
public final class OpenFileCoroutine extends SuspendLambda implements Function2 {
    public final String filePath;

    public OpenFileCoroutine(String filePath, Continuation continuation) {
        super(2, continuation);
        this.filePath = filePath;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new OpenFileCoroutine(this.filePath, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((OpenFileCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Always returns Unit and never suspends.
     */
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(result);
        String filePath = this.filePath;
        fp.a_2.u(filePath, "filePath");
        App instance = App.instance;
        App app = ContextProvider.getApp();
        try {
            File file = new File(filePath);
            boolean exists = file.exists();
            Unit opened = null;
            // A missing file leaves opened null, which leads to the toast below.
            if (!exists) {
                file = null;
            }
            if (file != null) {
                Uri contentUri = FileProvider.d(app, file);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(contentUri);
                intent.setClipData(ClipData.newRawUri("", contentUri));
                // setFlags replaces any flags set on the intent before. The chooser below uses
                // addFlags to keep its own.
                intent.setFlags(1);
                Intent chooser2 = Intent.createChooser(intent, app.getString(R.string.open_with));
                chooser2.addFlags(268435456);
                // Started from the application, not an activity.
                app.startActivity(chooser2);
                opened = unit;
            }
            if (opened == null) {
                String string = app.getString(R.string.cannot_find_file, filePath);
                Toast.makeText(app, string, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            int code = ContactErrorLog.code;
        }
        return unit;
    }
}
