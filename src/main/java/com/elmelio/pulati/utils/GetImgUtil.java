package com.elmelio.pulati.utils;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.pulati.App;

public class GetImgUtil {
    /**
     * The id of the bundled drawable with that name, 0 when there is none.
     */
    public static int getImg(String name) {
        if (StringUtils.isEmpty(name)) {
            return 0;
        }
        return App.getContext().getResources().getIdentifier(name, "drawable", App.getContext().getPackageName());
    }
}
