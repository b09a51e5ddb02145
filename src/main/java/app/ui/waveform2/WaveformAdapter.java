/*
 * Shows audio in a RecyclerView as one image per chunk: either a plain waveform bitmap, or a
 * spectrogram with a waveform strip beneath it. Callers fill the public lists, sizes, dB range and
 * drawing options, then call setMode to pick the mode and refresh the list. Each bind reads edge
 * values of the neighbouring chunks and passes them to BindingAdapters.renderWaveform. Spectrogram
 * cells are coloured with BindingAdapters.toColor.
 */
package app.ui.waveform2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingAdapters;

import com.solveza.connect.R;

import java.util.ArrayList;

public class WaveformAdapter extends RecyclerView.Adapter<WaveformAdapter.ImageViewHolder>
{
    public Context context;
    public ArrayList<float[]> waveforms;
    public ArrayList<float[][]> spectrograms;
    /**
     * Both start at 0, and a bitmapHeight of 0 makes onBindViewHolder draw nothing, so they must
     * be set before items bind.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Lower and upper dB bounds passed to toColor for every spectrogram cell and border pixel.
     */
    public double minDb = 0.0;
    public double maxDb = 0.0;
    /**
     * Edge values of the neighbouring chunks, overwritten on every bind and then passed to
     * renderWaveform.
     */
    public float prevLast = 0;
    public float prevSecondLast = 0;
    public float nextFirst = 0;
    public float nextSecond = 0;
    public float spacing = 0;
    public boolean showSpectrogram = false;
    public boolean useCurves = true;
    public float[] xValues, yValues;

    public WaveformAdapter(Context context)
    {
        waveforms = new ArrayList<>();
        spectrograms = new ArrayList<>();
        this.context = context;
    }

    @Override public WaveformAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sound, parent, false);
        return new ImageViewHolder((ImageView) itemView);
    }

    @Override public void onBindViewHolder(WaveformAdapter.ImageViewHolder holder,
                                           int position)
    {
        float[] waveform = waveforms.get(position);
        int count = waveforms.size();

        // The first chunk has no predecessor, so both previous values fall back to the vertical
        // middle, for example 100 for a 200-pixel-high item. The neighbour reads assume each chunk
        // holds at least two values.
        if (position > 0)
        {
            float[] prevWaveform = waveforms.get(position - 1);
            prevLast = prevWaveform[prevWaveform.length - 1];
            prevSecondLast = prevWaveform[prevWaveform.length - 2];
        }
        else
        {
            prevLast = bitmapHeight / 2.0f;
            prevSecondLast = bitmapHeight / 2.0f;
        }

        if (position < count - 1)
        {
            float[] nextWaveform = waveforms.get(position + 1);
            nextFirst = nextWaveform[0];
            nextSecond = nextWaveform[1];
        }
        else
        {
            // The last chunk has no successor, so it repeats its own final value as both next
            // values.
            nextFirst = waveform[waveform.length - 1];
            nextSecond = waveform[waveform.length - 1];
        }

        if (showSpectrogram)
        {
            // Any failed check returns without setting a bitmap, so the view keeps whatever image
            // it already showed.
            if (spectrograms.size() <= position) return;
            float[][] spectrogram = spectrograms.get(position);
            if (waveform.length <= 1) return;
            if (bitmapHeight <= 0) return;
            if (spectrogram.length <= 1) return;
            ImageView imageView = holder.imageView;

            double min = minDb;
            double max = maxDb;

            int spectrogramHeight = spectrogram.length;
            int spectrogramWidth = spectrogram[0].length;
            // one border row above and one below the spectrogram rows
            int colorArrayHeight = spectrogramHeight + 2, colorArrayWidth = spectrogramWidth;

            Bitmap spectrogramImage;

            int[] colorArray = new int[colorArrayWidth * colorArrayHeight];
            // The top row, and in the next loop the bottom row, get the colour for max. For a
            // spectrogram of 3 rows and 4 columns the array has 20 entries: indices 0 to 3 form
            // the top border, and indices 16 to 19 form the bottom border, which starts at 4 * (3
            // + 1).
            for (int i = 0; i < colorArrayWidth * 1; i++)
            {
                colorArray[i] = BindingAdapters.toColor(max, min, max);
            }
            for (int i = colorArrayWidth * (spectrogramHeight + 1); i < colorArrayWidth * colorArrayHeight; i++)
            {
                colorArray[i] = BindingAdapters.toColor(max, min, max);
            }

            int colorArrayIndex = 0;
            // Rows are copied in reverse, so the last spectrogram row lands in the first image row
            // under the border; in the 3-row example, image row 0 (indices 4 to 7) takes
            // spectrogram[2].
            for (int i = 0; i < spectrogramHeight; i++)
            {
                for (int j = 0; j < spectrogramWidth; j++)
                {
                    int color = BindingAdapters.toColor(
                            spectrogram[spectrogramHeight - 1 - i][j], min, max);
                    colorArray[j + colorArrayWidth * 1 + colorArrayIndex] = color;
                }
                colorArrayIndex += colorArrayWidth;
            }

            spectrogramImage = Bitmap.createBitmap(colorArray, spectrogramWidth, colorArrayHeight,
                    Bitmap.Config.ARGB_8888);

            // The spectrogram fills the top three quarters of the item. For a 200-pixel height it
            // is scaled with filtering to 150 rows, and the waveform below gets (int)(200 * 0.25)
            // = 50 rows, drawn starting at y = 150.
            spectrogramImage = Bitmap.createScaledBitmap(spectrogramImage, bitmapWidth,
                    (int)(bitmapHeight * 0.75f), true);

            Bitmap waveformImage;

            // With curves on, the shared xValues and yValues arrays go to renderWaveform;
            // otherwise empty arrays are passed. The first argument is true here and false in
            // plain waveform mode.
            if (useCurves)
            {
                waveformImage = BindingAdapters.renderWaveform(true, waveform,
                position, bitmapWidth, (int)(bitmapHeight * 0.25f), prevLast, prevSecondLast,
                nextFirst, nextSecond, context, xValues,
                yValues, spacing);
            }
            else
            {
                waveformImage = BindingAdapters.renderWaveform(true, waveform,
                        position, bitmapWidth, (int)(bitmapHeight * 0.25f), prevLast, prevSecondLast,
                        nextFirst, nextSecond, context, new float[]{},
                        new float[]{}, spacing);
            }

            Bitmap combinedImage = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                    spectrogramImage.getConfig());
            Canvas canvas = new Canvas(combinedImage);
            canvas.drawBitmap(spectrogramImage, 0, 0, null);
            canvas.drawBitmap(waveformImage, 0, bitmapHeight * 0.75f, null);
            imageView.setImageBitmap(combinedImage);
        }
        else if (waveform.length > 1)
        {
            // Without a positive height and at least two samples, nothing is drawn for this
            // position.
            if (bitmapHeight > 0)
            {
                if (useCurves)
                {
                    holder.imageView.setImageBitmap(BindingAdapters.renderWaveform(
                            false, waveform, position, bitmapWidth, bitmapHeight, prevLast,
                            prevSecondLast, nextFirst, nextSecond, context, xValues, yValues, spacing));
                }
                else
                {
                    holder.imageView.setImageBitmap(BindingAdapters.renderWaveform(
                            false, waveform, position, bitmapWidth, bitmapHeight, prevLast,
                            prevSecondLast, nextFirst, nextSecond, context, new float[]{}, new float[]{}, spacing));
                }
            }
        }
    }

    @Override public int getItemCount()
    {
        // In spectrogram mode the positions run over spectrograms, but onBindViewHolder still
        // reads waveforms at the same index, so the waveform list must be at least as long.
        return showSpectrogram ? spectrograms.size() : waveforms.size();
    }

    public void setMode(boolean showSpectrogram, boolean useCurves)
    {
        this.useCurves = useCurves;
        this.showSpectrogram = showSpectrogram;

        if (showSpectrogram)
        {
            // Signals an insert at the current size of the active list; notifyDataSetChanged then
            // asks for every visible item to be rebound with the new flags.
            notifyItemInserted(spectrograms.size());
        }
        else
        {
            notifyItemInserted(waveforms.size());
        }
        notifyDataSetChanged();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView imageView;

        public ImageViewHolder(ImageView imageView)
        {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
