package adapter;

import androidx.databinding.BaseObservable;

/**
 * Base of the items that the data-bound list rows show (bank rows, channels, accounts). Items are
 * observable, so a row's binding redraws when its item reports a change (notifyPropertyChanged).
 */
public abstract class AdapterItem extends BaseObservable {
}
