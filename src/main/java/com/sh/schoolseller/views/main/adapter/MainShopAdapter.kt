/*
 * Shows a list of strings in a RecyclerView, each row's text view getting the string at its
 * position. Callers pass new items to notifyDataSetChanged(items, isAppend), which replaces or
 * extends the backing list and then redraws every row.
 */
package com.sh.schoolseller.views.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sh.schoolseller.R

class MainShopAdapter : RecyclerView.Adapter<MainShopAdapter.ViewHolder>() {

    /**
     * Backing list that onBindViewHolder reads by index; its size is the item count.
     */
    var datas=ArrayList<String>();

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datas.get(position));
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_main_job,null));
    }

    override fun getItemCount(): Int {

        return datas.size;
    }

    /**
     * With isAppend false the list is cleared first, so [a, b] plus [c] becomes [c]; with true it
     * becomes [a, b, c].
     */
    fun notifyDataSetChanged(items:List<String>,isAppend:Boolean){

        if(!isAppend)datas.clear();

        datas.addAll(items);

        notifyDataSetChanged();
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(item:String){
            itemView.findViewById<TextView>(R.id.main_job_tv).text=item;

        }
    }

}
