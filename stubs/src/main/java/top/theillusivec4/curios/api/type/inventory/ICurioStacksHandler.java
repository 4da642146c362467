// Stand-in for Curios' ICurioStacksHandler (Curios is served by no registry here).
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
   IDynamicStackHandler getStacks();
}
