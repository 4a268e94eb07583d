package com.soldedor.util;

import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class ShowcaseRunner {
    /**
     * Items are added in list order. With an empty list nothing is added but queue.show() still runs,
     * and a null list throws NullPointerException.
     */
    public static void showAll(List<ShowcaseItem> showcases){
        me.toptas.fancyshowcase.FancyShowCaseQueue queue = new me.toptas.fancyshowcase.FancyShowCaseQueue();

        for(int i = 0; i < showcases.size(); i++){
            queue.add(new FancyShowCaseView.Builder(showcases.get(i).getActivity())
                    .title(showcases.get(i).getTitle())
                    .focusOn(showcases.get(i).getView())
                    .focusShape(showcases.get(i).getConfig())
                    .closeOnTouch(showcases.get(i).isEnabled())
                    .showOnce(showcases.get(i).getContent())
                    .build());
        }
        queue.show();

    }

}
