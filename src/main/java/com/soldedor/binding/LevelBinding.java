/*
 * Holds the bindings of ten included level rows, in ascending order from the three bronze levels
 * through silver and gold to diamond, so code can fill each row through its own ItemLevelBinding.
 * The constructor stores each include and registers it as contained in this binding, which ties
 * the include's rebind requests to this parent. It has no variables of its own.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The levels page of the challenge info tabs: ten included item_level rows, from the first bronze
 * level to diamond.
 */
public abstract class LevelBinding extends ViewDataBinding {

    @NonNull
    public final ItemLevelBinding bronzeLevel1;
    @NonNull
    public final ItemLevelBinding bronzeLevel2;
    @NonNull
    public final ItemLevelBinding bronzeLevel3;
    @NonNull
    public final ItemLevelBinding silverLevel1;
    @NonNull
    public final ItemLevelBinding silverLevel2;
    @NonNull
    public final ItemLevelBinding silverLevel3;
    @NonNull
    public final ItemLevelBinding goldLevel1;
    @NonNull
    public final ItemLevelBinding goldLevel2;
    @NonNull
    public final ItemLevelBinding goldLevel3;
    @NonNull
    public final ItemLevelBinding diamondLevel;

    protected LevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemLevelBinding bronzeLevel1,
            ItemLevelBinding bronzeLevel2,
            ItemLevelBinding bronzeLevel3,
            ItemLevelBinding silverLevel1,
            ItemLevelBinding silverLevel2,
            ItemLevelBinding silverLevel3,
            ItemLevelBinding goldLevel1,
            ItemLevelBinding goldLevel2,
            ItemLevelBinding goldLevel3,
            ItemLevelBinding diamondLevel) {
        // Each field is assigned before setContainedBinding, so the call registers the stored
        // include. All ten must be registered: an include left out would not have its rebind
        // requests routed through this parent.
        super(_bindingComponent, _root, _localFieldCount);
        this.bronzeLevel1 = bronzeLevel1;
        setContainedBinding(this.bronzeLevel1);
        this.bronzeLevel2 = bronzeLevel2;
        setContainedBinding(this.bronzeLevel2);
        this.bronzeLevel3 = bronzeLevel3;
        setContainedBinding(this.bronzeLevel3);
        this.silverLevel1 = silverLevel1;
        setContainedBinding(this.silverLevel1);
        this.silverLevel2 = silverLevel2;
        setContainedBinding(this.silverLevel2);
        this.silverLevel3 = silverLevel3;
        setContainedBinding(this.silverLevel3);
        this.goldLevel1 = goldLevel1;
        setContainedBinding(this.goldLevel1);
        this.goldLevel2 = goldLevel2;
        setContainedBinding(this.goldLevel2);
        this.goldLevel3 = goldLevel3;
        setContainedBinding(this.goldLevel3);
        this.diamondLevel = diamondLevel;
        setContainedBinding(this.diamondLevel);
    }
}
