/*
 * Binds each Server of the held list to one item_server row showing its country and host, and
 * hands a tapped row's server to the listener.
 */
package com.norvator.securevpn.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvator.securevpn.R;
import com.norvator.securevpn.data.Server;

import java.util.List;

/**
 * Shows the servers of the list it was given, one row each; a tapped row goes to the listener.
 */
public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerHolder> {

  public interface ServerAdapterListener {
    void onServerClick(Server server);
  }

  /**
   * The list given to the constructor is kept and changed in place by setData, so it must be
   * mutable.
   */
  private final List<Server> servers;
  private final ServerAdapterListener listener;

  public ServerAdapter(List<Server> servers, ServerAdapterListener listener) {
    this.servers = servers;
    this.listener = listener;
  }

  /**
   * data must be a different list from the held one, since clearing first would empty both lists.
   * notifyDataSetChanged then redraws every row without animation.
   */
  public void setData(List<Server> data) {
    servers.clear();
    servers.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ServerHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_server, parent, false));
  }

  @Override
  public void onBindViewHolder(ServerHolder holder, int position) {
    final Server server = servers.get(position);
    holder.country.setText(server.countryLong);
    holder.host.setText(server.hostName);
    // This is set on every bind because rows are recycled; the listener then reports the server
    // shown now, not one bound to the row earlier.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onServerClick(server);
      }
    });
  }

  @Override
  public int getItemCount() {
    return servers.size();
  }

  /**
   * Caches the row's two text views, so binding skips the lookups.
   */
  static final class ServerHolder extends RecyclerView.ViewHolder {
    final TextView country;
    final TextView host;

    ServerHolder(View row) {
      super(row);
      country = row.findViewById(R.id.server_country);
      host = row.findViewById(R.id.server_host);
    }
  }
}
