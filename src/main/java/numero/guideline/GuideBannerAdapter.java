/*
 * Supplies four fixed tutorial pages to a RecyclerView-based banner, each built from one shared
 * item layout. onBindViewHolder picks the title, body text and image by adapter position, so the
 * switch sets the page order. getItemCount must stay in step with the switch's cases.
 */
package numero.guideline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.banner.BannerLayout;

import org.linphone.R;

public class GuideBannerAdapter extends RecyclerView.Adapter<GuideBannerAdapter.MzViewHolder>
{
    private Context context;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    public GuideBannerAdapter(Context context)
    {
        this.context = context;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so that the layout's parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_tutorial_item, parent, false);
        MzViewHolder holder = new MzViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, final int position) {

        // Every position below getItemCount has a case; because holders are reused, a position
        // without a case would keep whatever page was bound to that holder before.
        switch (position)
        {
            case 0:
                holder.hint1.setText(R.string.tut_1_title);
                holder.hint2.setText(R.string.tut_1_txt);
                holder.img.setImageResource(R.drawable.tut_1);
                break;

            case 1:
                holder.hint1.setText(R.string.tut_2_title);
                holder.hint2.setText(R.string.tut_2_txt);
                holder.img.setImageResource(R.drawable.tut_2);
                break;

            case 2:
                holder.hint1.setText(R.string.tut_3_title);
                holder.hint2.setText(R.string.tut_3_txt);
                holder.img.setImageResource(R.drawable.tut_3);
                break;

            case 3:
                holder.hint1.setText(R.string.free_numbe);
                holder.hint2.setText(R.string.tut_4_txt);
                holder.img.setImageResource(R.drawable.tut_4);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Matches the four cases in onBindViewHolder; raising it without adding a case would leave
        // the extra pages with recycled or default content.
        return 4;
    }

    /**
     * Caches the item's views once at creation, so binding only sets text and images.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {

        private CardView btn;
        private ImageView img;
        private TextView hint1;
        private TextView hint2;

        MzViewHolder(View itemView) {
            super(itemView);
            btn       = (CardView)  itemView.findViewById(R.id.btn);
            img       = (ImageView) itemView.findViewById(R.id.img);
            hint1     = (TextView)  itemView.findViewById(R.id.hint_1);
            hint2     = (TextView)  itemView.findViewById(R.id.hint_2);
        }
    }
}
