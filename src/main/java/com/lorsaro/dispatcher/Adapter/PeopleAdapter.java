/*
 * Builds a two-level expandable list for ApprovedExpandActivity in which each string in mData
 * becomes a header row followed by one child row. The constructor builds these rows and passes
 * them to setItems. onCreateViewHolder picks a layout and holder by view type: 1000 for headers,
 * TYPE_PERSON for children. onBindViewHolder casts the holder back to that type and calls its
 * bind. Header rows show their Text and TotalVariants; child rows only get a click listener.
 */
package com.lorsaro.dispatcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaro.dispatcher.R;
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedExpandActivity;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter extends ExpandableRecyclerAdapter<PeopleAdapter.PeopleListItem> {
    /**
     * View type for child rows. It must differ from 1000, the header type, or the create and bind
     * switches could not tell the two kinds apart.
     */
    public static final int TYPE_PERSON = 1001;
    ArrayList<String> mData;
    ApprovedExpandActivity mCategoryProductList;
    int Editposition=-1;

    /**
     * mData must not be null, because getSampleItems calls size outside its try block. Rows are
     * built once here, so later edits to mData do not change the list.
     */
    public PeopleAdapter(Context context, ApprovedExpandActivity mCategoryProductList, ArrayList<String> mData) {
        super(context);
        this.mCategoryProductList=mCategoryProductList;
        this.mData=mData;
        setItems(getSampleItems());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        // A view type other than the two cases falls through to a child-row holder, so a holder is
        // always returned.
        switch (viewType) {
            // 1000 is the header row type
            case 1000: {
                View itemView = inflate(R.layout.item_mainproduct, parentViewGroup);
                return new HeaderViewHolder(itemView);
            }
            case TYPE_PERSON: {
                View itemView = inflate(R.layout.item_subproduct, parentViewGroup);
                return new PersonViewHolder(itemView);
            }
        }
        View itemView = inflate(R.layout.item_subproduct, parentViewGroup);
        return new PersonViewHolder(itemView);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The cast below relies on getItemViewType giving the same type that onCreateViewHolder
        // used for this holder. Any other type is left unbound.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1000: {
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                vh.bind(position);

                break;
            }
            case TYPE_PERSON: {
                PersonViewHolder vh = (PersonViewHolder) holder;
                vh.bind(position);

                break;
            }
        }
    }

    public class PersonViewHolder extends ViewHolder {
        TextView name;
        LinearLayout lnrproduct;
        ImageView productimage;

        public PersonViewHolder(View itemView) {
            super(itemView);

            lnrproduct = (LinearLayout) itemView.findViewById(R.id.lnrproduct);
        }

        public void bind(final int position) {



            lnrproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                }
            });
        }
    }


    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView name,txtproductno;


        public HeaderViewHolder(View itemView) {
            super(itemView, ((ImageView) itemView.findViewById(R.id.item_arrow)));
            name = (TextView) itemView.findViewById(R.id.txtcatname);
            txtproductno = (TextView) itemView.findViewById(R.id.txtproductno);
        }

        @Override
        public void bind(final int position) {
            // The base class, which was handed the arrow image in the constructor, binds first.
            // position indexes visibleItems.
            super.bind(position);
            name.setText(visibleItems.get(position).Text);
            txtproductno.setText(visibleItems.get(position).TotalVariants);
        }
    }

    /**
     * Rows come out in header-then-child order. For mData ["A", "B"] the result is header A,
     * child, header B, child, four rows in all. An empty mData gives no rows.
     */
    private List<PeopleListItem> getSampleItems() {
        List<PeopleListItem> sampleItems = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            String category = mData.get(i);

            try {

                PeopleListItem item = new PeopleListItem(mData.get(i), "1 Items");
                sampleItems.add(item);

                PeopleListItem itemPerson = new PeopleListItem("Milk Tond", "124353","20","ADD","","Ltr","");
                sampleItems.add(itemPerson);




            } catch (Exception e) {
            }


        }

        return sampleItems;
    }

    /**
     * One class serves both row kinds; the constructor used sets the view type. Fields of the
     * other kind stay null.
     */
    public static class PeopleListItem extends ListItem {

        public String Text;
        public String TotalVariants ;

        public String ProductName ;
        public String ProdID ;
        public String Producturl;
        public String Qty;
        public String Price;
        public String UnitType;
        public String objPriceLst ;

        public PeopleListItem(String text, String TotalVariants) {

            super(1000);
            this.Text = text;
            this.TotalVariants = TotalVariants;
        }

        /**
         * Argument order differs from field order: Price comes before Qty. So in getSampleItems
         * "20" becomes Price and "ADD" becomes Qty.
         */
        public PeopleListItem(String ProductName1, String ProdID1,String Price1,String Qty1,String Producturl1,String UnitType1,String objPriceLst1) {
            super(TYPE_PERSON);
            this.ProductName = ProductName1;
            this.ProdID = ProdID1;
            this.Price = Price1;
            this.Qty = Qty1;
            this.Producturl = Producturl1;
            this.UnitType = UnitType1;
            objPriceLst = objPriceLst1;
        }
    }
}
