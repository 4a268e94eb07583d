package com.soldedor.util;

import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class ShowcaseRunner {
    /**
     * Items are added in list order. With an empty list nothing is added but queue.b() still runs,
     * and a null list throws NullPointerException.
     */
    public static void showAll(List<ShowcaseItem> showcases){
        me.toptas.fancyshowcase.a_2 queue = new me.toptas.fancyshowcase.a_2();

        for(int i = 0; i < showcases.size(); i++){
            queue.a(new FancyShowCaseView.a_2(showcases.get(i).getActivity())
                    .a(showcases.get(i).getTitle())
                    .a(showcases.get(i).getView())
                    .a(showcases.get(i).getConfig())
                    .a(showcases.get(i).isEnabled())
                    .b(showcases.get(i).getContent())
                    .a());
        }
        queue.b();

    }

}
