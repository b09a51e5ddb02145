/*
 * RecyclerView adapter that draws each WaveformData in waveforms as a line graph on a bitmap shown
 * in an ImageView row. waveWidth and waveHeight size every bitmap, so both must be positive before
 * the first row is created, as Bitmap.createBitmap rejects zero sizes. Callers fill waveforms
 * directly and must notify the adapter themselves.
 */
package app.ui.waveform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingAdapters;
import app.data.waveform.WaveformData;

import com.solveza.connect.R;

import java.util.ArrayList;

public class WaveformAdapter extends RecyclerView.Adapter
{
    public int waveWidth = 0;
    public int waveHeight = 0;
    public Context context;
    public boolean animated = false;
    public final ArrayList<WaveformData> waveforms = new ArrayList<>();


    public WaveformAdapter(Context context)
    {
        this.context = context;
    }


    public static class WaveViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView image;

        public WaveViewHolder(ImageView image)
        {
            super(image);
            this.image = image;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ImageView view = (ImageView) layoutInflater.inflate(R.layout.decisec_sounditem, parent, false);
        view.setImageBitmap(Bitmap.createBitmap(waveWidth, waveHeight, Bitmap.Config.ARGB_8888));
        return new WaveViewHolder(view);
}

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        WaveViewHolder viewHolder = (WaveViewHolder) holder;
        WaveformData data = waveforms.get(position);

        // getDrawingCache returns null unless the drawing cache is enabled; in that case a new
        // bitmap is made, set on the row and drawn into.
        Bitmap bitmap = viewHolder.image.getDrawingCache();
        if (bitmap == null)
        {
            bitmap = Bitmap.createBitmap(waveWidth, waveHeight, Bitmap.Config.ARGB_8888);
            viewHolder.image.setImageBitmap(bitmap);
        }

        Context context = this.context;
        int w = waveWidth;
        int h = waveHeight;
        Bitmap bitmap1 = bitmap;
        Canvas canvas = new Canvas(bitmap1);

        // Colour 0 is fully transparent, clearing the previous tile before the position-based
        // background is drawn.
        canvas.drawColor(0);
        BindingAdapters.drawWaveformBackground(position, h, canvas, context);

        Paint paint = new Paint();

        // Any positive error or alarm level draws the line in the dismissed colour instead of the
        // signal colour.
        if ((data.errorLevel > 0) | (data.alarmLevel > 0))
            paint.setColor(ContextCompat.getColor(context, R.color.dismissed));
        else
            paint.setColor(ContextCompat.getColor(context, R.color.signal));

        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);

        Path path = new Path();

        // Samples are used directly as y pixel coordinates, starting from the baseline at x 0.
        path.moveTo(0, data.baseline);
        float xcur = 0;
        // Example: w 300 with 100 samples gives dx 3, so the points fall at x 3, 6, up to 300.
        // With no samples dx is infinite, but the loop does not run and the path holds only its
        // starting point.
        float dx = (float) w / (float) data.samples.size();
        int cnt = data.samples.size();

        for (int i = 0; i < cnt; i++)
        {
            xcur += dx;
            path.lineTo(xcur, data.samples.get(i));
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getItemCount()
    {
        return waveforms.size();
    }
}
