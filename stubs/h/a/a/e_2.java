// Stand-in for the colour-picker library's ColorViewAdapter (h.a.a.e_2): the colour cells of the palette grid.
// With a listener (fast choose) a tap reports the cell's colour and closes the dialog; without, a tap checks the cell.
package h.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import static d.d.b.c.a.r;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each tap unchecks the previously checked entry, checks the tapped one and redraws both. With a
 * listener it then reports the colour through hex (opaque red gives "#FFFF0000") and dismisses the
 * dialog if it is still referenced. A tap whose holder has no adapter position (-1) is dropped,
 * and the margins l, m, n, o are set on each 48 dp cell when it is created.
 */
public class e_2 extends RecyclerView.Adapter<e_2.Holder> {
    public List<a> d;
    /** Checked position, -1 for none. */
    public int e = -1;
    public int l;
    public int m;
    public int n;
    public int o;
    /** Tick colour. */
    public int r = Color.WHITE;

    private final d_2.a listener;
    private final WeakReference<f_2> dialog;

    public e_2(ArrayList<a> colors, d_2.a listener, WeakReference<f_2> dialog) {
        this.d = colors;
        this.listener = listener;
        this.dialog = dialog;
    }

    public e_2(ArrayList<a> colors) {
        this(colors, null, null);
    }

    /** Redraws the cell at position. */
    public void d(int position) {
        notifyItemChanged(position);
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Cell cell = new Cell(parent.getContext());
        int size = r(48f, parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(l, m, n, o);
        cell.setLayoutParams(params);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        a entry = d.get(position);
        holder.cell.color = entry.a;
        holder.cell.checked = entry.b;
        holder.cell.invalidate();
        holder.cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick(holder.getBindingAdapterPosition());
            }
        });
    }

    private void pick(int position) {
        if (position < 0 || position >= d.size()) {
            return;
        }
        if (e >= 0 && e < d.size()) {
            d.get(e).b = false;
            d(e);
        }
        e = position;
        d.get(position).b = true;
        d(position);
        if (listener != null) {
            int color = d.get(position).a;
            listener.a(position, color, hex(color));
            f_2 shown = dialog != null ? dialog.get() : null;
            if (shown != null) {
                shown.dismiss();
            }
        }
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final Cell cell;

        Holder(Cell cell) {
            super(cell);
            this.cell = cell;
        }
    }

    /** A round colour swatch; a checked one shows a tick. */
    final class Cell extends View {
        int color;
        boolean checked;
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint tick = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Cell(Context context) {
            super(context);
            tick.setStyle(Paint.Style.STROKE);
            tick.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float radius = Math.min(w, h) * 0.4f;
            fill.setColor(color);
            canvas.drawCircle(w / 2, h / 2, radius, fill);
            if (checked) {
                path.reset();
                path.moveTo(w * 0.32f, h * 0.52f);
                path.lineTo(w * 0.45f, h * 0.65f);
                path.lineTo(w * 0.70f, h * 0.38f);
                tick.setStrokeWidth(radius * 0.35f);
                tick.setColor(Color.DKGRAY);
                canvas.drawPath(path, tick);
                tick.setStrokeWidth(radius * 0.2f);
                tick.setColor(r);
                canvas.drawPath(path, tick);
            }
        }
    }
}
