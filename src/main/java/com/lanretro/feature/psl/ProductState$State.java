package com.lanretro.feature.psl;

/**
 * The constant names are sent as the "pPslLcSta" fact, so renaming one changes reported data.
 */
enum ProductState$State {
        FreshInstalled,
        Canceled,
        Expired,
        Freemium,
        Trial,
        Premium
    }
