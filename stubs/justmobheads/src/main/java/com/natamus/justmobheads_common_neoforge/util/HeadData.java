// Stand-in for Just Mob Heads' HeadData: drop chances by head name, empty until set.
package com.natamus.justmobheads_common_neoforge.util;

import java.util.HashMap;
import java.util.Map;

public final class HeadData {
    private HeadData() {
    }

    public static Map<String, Double> headChances = new HashMap<>();
}
