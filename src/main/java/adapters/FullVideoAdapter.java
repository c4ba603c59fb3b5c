package adapters;

import mediation.BaseAdapter;

/** GDT full-screen video adapter. */
public class FullVideoAdapter extends BaseAdapter {
}
