package adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of a multi-type list; its item type selects the row layout. */
public interface ItemModel extends MultiItemEntity {
}
