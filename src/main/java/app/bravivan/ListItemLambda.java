package app.bravivan;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The categories grid's item (kind 0, written from its one caller, BraviVanListLambda kind 1): the
 * category at the index as IndoorMapScreenParts.CategoryTile draws it.
 */
public final class ListItemLambda implements Function4<Object, Integer, Composer, Integer, Unit> {
    private final List<?> list;
    private final int kind;

    public ListItemLambda(List<?> list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object scope, Integer index, Composer composer, Integer changed) {
        IndoorMapScreenParts.CategoryTile((PoiCategory) list.get(index), composer, 0);
        return Unit.INSTANCE;
    }
}
