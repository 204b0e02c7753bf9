/*
 * Sealed set of impact levels, each fixing a constant integer weight from 0 to 50.
 */
package geometry

sealed class Impact (val impact : Int){
    class HeavyImpact : Impact(50)
    class MediumImpact : Impact(30)
    class NoImpact : Impact(0)
    class LightImpact : Impact(10)
    class ModerateImpact : Impact(20)
}
