/*
 * Maps wire numbers to StatusCode constants by delegating each lookup to StatusCode.forNumber.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.Internal;

/*package*/ final class EnumValueMap implements Internal.EnumLiteMap {
    EnumValueMap() {
    }
    
    @Override
    public final Internal.EnumLite findValueByNumber(int value){
        return StatusCode.forNumber(value);
    }
}
