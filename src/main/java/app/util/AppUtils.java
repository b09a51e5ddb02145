package app.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.p.v;

import h.t.c.j_2;
import h.x.o.b.x0.f.q;
import h.x.o.b.x0.f.z.b_2;

import java.util.List;

import org.webrtc.MediaConstraints;

public class AppUtils {
    /**
     * Maps x linearly: for x=5, min=1, scale=2, center=10 the result is 18.
     */
    public static float getFloat(float x, float min, float scale, float center) {
        return (x - min) * scale + center;
    }

    public static String join(Class cls, StringBuilder sb, String ins, String us)
    {
        // The class's simple name appears twice, e.g. Foo, "_" and ".x" give "Foo_Foo.x".
        return sb.append(cls.getSimpleName()).append(ins).append(cls.getSimpleName()).append(us).toString();
    }

    public static String concat(String os, char cs, String is)
    {
        return os + cs + is;
    }

    /**
     * The first argument is only checked, by j_2.e, against paramName; the binding comes from the
     * second inflater.
     */
    public static ViewDataBinding inflate(LayoutInflater layoutInflater, String paramName, LayoutInflater inflater, int i, ViewGroup viewGroup, boolean b, String paramName2) {
        j_2.e(layoutInflater, paramName);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, i, viewGroup, b);
        j_2.d(viewDataBinding, paramName2);
        return viewDataBinding;
    }

    /**
     * Reads objectv.d() and passes it through j_2.c and j_2.d before returning it.
     */
    public static Object nonNull(v objectv, String paramName) {
        Object result = objectv.d();

        j_2.c(result);
        j_2.d(result, paramName);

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

    public static String concat(String os, Object o) {
        return os + o;
    }

    public static String concat(String os, int i, String n, int j) {
        return os + i + n + j;
    }

    public static void setText(TextView textView, int i) {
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
     * Appends onto the given builder, so any earlier contents also end up in the warning.
     */
    public static void log(StringBuilder sb, String n, String n1, String n2, String tag) {
        sb.append(n).append(n1).append(n2);
        Log.w(tag, sb.toString());
    }

    /**
     * These builder helpers append to and keep the caller's builder, so reusing one accumulates
     * text.
     */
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

    public static StringBuilder cWRV(String os, h.x.o.b.x0.m.n1.j_2 ns, String ss) {
        return new StringBuilder().append(os).append(ns).append(ss);
    }

    public static StringBuilder newBuilder(char overallState) {
        return new StringBuilder().append(overallState);
    }

    public static StringBuilder getBuilder(String isStartup) {
        return new StringBuilder().append(isStartup);
    }

    public static StringBuilder sb(String os, int r, String os1) {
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
     * capacity only sizes the buffer; the result is s followed by i either way.
     */
    public static String getString(int capacity, String s, int i)
    {
        return new StringBuilder(capacity).append(s).append(i).toString();
    }

    public static boolean nonNull(b_2.b_3 bv3, int objectV3, String ss1) {
        // Unboxing the returned Boolean throws NullPointerException if d returns null.
        Boolean b = bv3.d(objectV3);
        j_2.d(b, ss1);

        return b;
    }

    public static q merge(q papi6, q papi7) {
        // Builds from papi6, applies papi7 through o, then produces a new q with r.
        q.c_2 pibOverall = q.x(papi6);
        pibOverall.o(papi7);
        q papiMerged = pibOverall.r();

        return papiMerged;
    }

    public static String append(RecyclerView rv, StringBuilder sb)
    {
        sb.append(rv.A());
        return sb.toString();
    }

    /**
     * Adds a raw-typed WebRTC constraint pair; the list must accept KeyValuePair elements.
     */
    public static void addKeyValuePair(String mediaConstraints1, String mediaConstraints2, List list) {
        list.add(new MediaConstraints.KeyValuePair(mediaConstraints1, mediaConstraints2));
    }

}
