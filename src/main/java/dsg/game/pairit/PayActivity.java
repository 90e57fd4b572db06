/*
 * Declares an activity that only inherits AdsActivity behavior, adding nothing.
 */
package dsg.game.pairit;

import wellario.pack.AdsActivity;

public class PayActivity  extends AdsActivity { 
}
