/*
 * Binds the PlayerGameData bridge URIs to their action objects: seven setters and seven getters
 * covering level, grade and cohorts one to five.
 */
package app.bridge;

import app.bridge.action.Bridge;

public class PlayerDataBridge {
  /**
   * INSTANCE is a shared object, but registration is static and needs no instance.
   */
  public static final PlayerDataBridge INSTANCE = new PlayerDataBridge();

  /**
   * Call this before these URIs are dispatched. Each call builds new handler objects for the same
   * fourteen URI strings, and what a repeat does is up to Bridge.register.
   */
  public static void registerHandlers() {
    Bridge.register("Zinny://PlayerGameData.setLevel", new SetLevelAction());
    Bridge.register("Zinny://PlayerGameData.setGrade", new SetGradeAction());
    Bridge.register("Zinny://PlayerGameData.setCohort1", new SetCohort1Handler());
    Bridge.register("Zinny://PlayerGameData.setCohort2", new SetCohort2Handler());
    Bridge.register("Zinny://PlayerGameData.setCohort3", new SetCohort3Handler());
    Bridge.register("Zinny://PlayerGameData.setCohort4", new SetCohort4Action());
    Bridge.register("Zinny://PlayerGameData.setCohort5", new SetCohort5Action());

    Bridge.register("Zinny://PlayerGameData.getLevel", new GetPlayerLevelAction());
    Bridge.register("Zinny://PlayerGameData.getGrade", new GetGradeAction());
    Bridge.register("Zinny://PlayerGameData.getCohort1", new Cohort1Handler());
    Bridge.register("Zinny://PlayerGameData.getCohort2", new Cohort2Handler());
    Bridge.register("Zinny://PlayerGameData.getCohort3", new GetCohort3Action());
    Bridge.register("Zinny://PlayerGameData.getCohort4", new GetCohort4Action());
    Bridge.register("Zinny://PlayerGameData.getCohort5", new GetCohort5Action());
  }
}
