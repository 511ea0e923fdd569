/*
 * Shared state for placing loaded ads among story groups: the items list, the currentIndex and
 * count window, the active group ids and the loaded ad views. AdLoadListener reads and updates it
 * while synchronized on the instance.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

import app.peltedor.data.ItemOptions;
import app.peltedor.ui2.PeltedorCallback;
import app.peltedor.ui2.PeltedorEventHandler;

import gp.c_2;
import gp.e_2;

import vo.t_2;

public final class StoryAdController {
    public final c_2 storage;
    public final e_2 listener;
    public List items;
    public int currentIndex;
    public int count;
    public ArrayList activeIds;
    public ArrayList loadedViews;
    public ItemOptions adConfig;

    public StoryAdController(PeltedorCallback storage, PeltedorEventHandler listener) {
        this.storage = storage;
        this.listener = listener;
        this.items = t_2.a;
        // Both start at -1, so the id-removal loop in AdLoadListener does nothing until they are
        // set, since currentIndex < count is false.
        this.currentIndex = -1;
        this.count = -1;
        this.activeIds = new ArrayList();
        this.loadedViews = new ArrayList();
    }
}
