/*
 * Static helpers of three kinds. The string builders concatenate their arguments in order, into a
 * fresh String or StringBuilder or onto a builder the caller passes in. The null-checked reads go
 * through Kotlin's Intrinsics and throw when a binding, LiveData value or flag is null. The rest
 * are thin wrappers over DataBinding, protobuf metadata merging, WebRTC media constraints and the
 * app's toast helper. No method keeps state, but the ones given a StringBuilder change it, and
 * text appended to it earlier stays in the result.
 */
package app.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;

import java.util.List;

import org.webrtc.MediaConstraints;

public class AppUtils {
    /**
     * Shifts x by min, scales it, then offsets by center: x=5, min=1, scale=2 and center=10 give
     * (5-1)*2+10 = 18.
     */
    public static float getFloat(float x, float min, float scale, float center) {
        return (x - min) * scale + center;
    }

    /**
     * Appends to whatever sb already holds: String.class with an empty sb, ins "[" and us "]"
     * gives String[String].
     */
    public static String join(Class cls, StringBuilder sb, String ins, String us)
    {
        return sb.append(cls.getSimpleName()).append(ins).append(cls.getSimpleName()).append(us).toString();
    }

    public static String concat(String os, char cs, String is)
    {
        // Java string concatenation writes null as the text null: concat(null, 'x', "y") gives
        // nullxy.
        return os + cs + is;
    }

    /**
     * The first argument is only checked, by Intrinsics.checkNotNullParameter, against paramName; the binding comes from the
     * second inflater.
     */
    public static ViewDataBinding inflate(LayoutInflater layoutInflater, String paramName, LayoutInflater inflater, int i, ViewGroup viewGroup, boolean b, String paramName2) {
        Intrinsics.checkNotNullParameter(layoutInflater, paramName);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, i, viewGroup, b);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, paramName2);
        return viewDataBinding;
    }

    /**
     * Reads objectv.getValue() and checks it is not null before returning it.
     */
    public static <T> T getNonNullValue(MutableLiveData<T> objectv, String paramName) {
        // checkNotNull throws NullPointerException when the LiveData holds null, as a
        // MutableLiveData built without a value does before anything is set.
        T result = objectv.getValue();

        Intrinsics.checkNotNull(result);
        Intrinsics.checkNotNullExpressionValue(result, paramName);

        return result;
    }

    public static String concat(String os, int i) {
        return os + i;
    }

    public static String concat(String os, int i, String s) {
        return os + i + s;
    }

    public static String concat(String os, Fragment fragment, String s) {
        return os + fragment + s;
    }

    public static String concatObject(String os, Object o) {
        return os + o;
    }

    /**
     * Numbers are joined as text, not added: concat("a", 1, "b", 2) gives a1b2.
     */
    public static String concat(String os, int i, String n, int j) {
        return os + i + n + j;
    }

    public static void setTextFromResource(TextView textView, int i) {
        // The id is resolved through the view's own context; an unknown id throws
        // Resources.NotFoundException.
        textView.setText(textView.getContext().getString(i));
    }

    public static String concat(String os, long n) {
        return os + n;
    }

    public static String concat(String os, String is) {
        return os + is;
    }

    public static String concat(String n, String n1, String n2) {
        return n + n1 + n2;
    }

    /**
     * Logs the builder's whole content at warning level, including text appended before this call,
     * and leaves sb extended.
     */
    public static void log(StringBuilder sb, String n, String n1, String n2, String tag) {
        sb.append(n).append(n1).append(n2);
        Log.w(tag, sb.toString());
    }

    public static String cInt(StringBuilder sb, int i, String n) {
        return sb.append(i).append(n).toString();
    }

    public static String cStr(StringBuilder sb, String os, char cs) {
        return sb.append(os).append(cs).toString();
    }

    public static String concat(StringBuilder sb, String os, String ss) {
        return sb.append(os).append(ss).toString();
    }

    public static String concat(StringBuilder sb, String n, String n1, String n2) {
        return sb.append(n).append(n1).append(n2).toString();
    }

    public static StringBuilder cWRV(String os, Object ns, String ss) {
        return new StringBuilder().append(os).append(ns).append(ss);
    }

    /**
     * append(char) adds the character itself, not its numeric code.
     */
    public static StringBuilder newBuilder(char overallState) {
        return new StringBuilder().append(overallState);
    }

    public static StringBuilder newBuilderFromString(String isStartup) {
        return new StringBuilder().append(isStartup);
    }

    public static StringBuilder newBuilderFromStringInt(String os, int r, String os1) {
        return new StringBuilder().append(os).append(r).append(os1);
    }

    public static StringBuilder newBuilder(String os, String r) {
        return new StringBuilder().append(os).append(r);
    }

    public static StringBuilder createBuilder(String os, String r, String os1) {
        return new StringBuilder().append(os).append(r).append(os1);
    }

    public static void append(StringBuilder sb, String methodLabel, String logPrefix, String lnChar, String suffix)
    {
        sb.append(methodLabel).append(logPrefix).append(lnChar).append(suffix);
    }

    /**
     * capacity only sizes the initial buffer, which grows when s and i need more room; a negative
     * capacity throws NegativeArraySizeException.
     */
    public static String getString(int capacity, String s, int i)
    {
        return new StringBuilder(capacity).append(s).append(i).toString();
    }

    public static boolean nonNull(Flags.BooleanFlagField bv3, int objectV3, String ss1) {
        // Unboxing the returned Boolean throws NullPointerException if get returns null.
        Boolean b = bv3.get(objectV3);
        Intrinsics.checkNotNullExpressionValue(b, ss1);

        return b;
    }

    public static ProtoBuf.Type merge(ProtoBuf.Type papi6, ProtoBuf.Type papi7) {
        // Builds from papi6, applies papi7 through mergeFrom, then produces a new Type with buildPartial.
        ProtoBuf.Type.Builder pibOverall = ProtoBuf.Type.newBuilder(papi6);
        // Singular fields set in papi7 replace those of papi6 and repeated fields are
        // concatenated; buildPartial skips the required-field check.
        pibOverall.mergeFrom(papi7);
        ProtoBuf.Type papiMerged = pibOverall.buildPartial();

        return papiMerged;
    }

    public static void addKeyValuePair(String mediaConstraints1, String mediaConstraints2, List list) {
        // list is a raw List, so the compiler does not check what element type it holds.
        list.add(new MediaConstraints.KeyValuePair(mediaConstraints1, mediaConstraints2));
    }

    /** A long toast with message (the one helper is app.databinding.BindingAdapters.showMessage). */
    public static void showMessage(String message, android.content.Context context) {
        app.databinding.BindingAdapters.showMessage(message, context);
    }
}
