/*
 * Enforces the beacon zones through Forge event handlers. Each handler turns the event position
 * into a Vec3 and asks ActiveBeaconTracker.isWithinSphere for a minimum beacon level: 1 for item
 * use and block removal, 2 for explosions, 3 for projectile damage and 4 for enemy spawns. Since a
 * beacon also meets every lower requirement, a level 4 beacon applies all four rules. The class
 * also gives enemies an AvoidBarrierGoal, sends the beacon map of the player's dimension to that
 * player on login and on dimension change, and blocks the interface of tracked beacon blocks.
 */
package com.user.safe_beacon;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BeaconEventHandler {

    // L1: 阻斷手持特定物品對方塊的右鍵使用
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getLevel().f_46443_) {
            // Only the two listed items are blocked, and the point tested is the center of the
            // clicked block, not the player's position.
            if (event.getItemStack().m_41720_() == Items.f_42409_ || event.getItemStack().m_41720_() == Items.f_42613_) {
                Vec3 pos = new Vec3(event.getPos().m_123341_() + 0.5, event.getPos().m_123342_() + 0.5, event.getPos().m_123343_() + 0.5);
                if (ActiveBeaconTracker.isWithinSphere(event.getLevel(), pos, 1)) { // L1
                    event.setCanceled(true);
                }
            }
        }
    }

    // L1: 附加 - 移除範圍內出現的特定方塊
    @SubscribeEvent
    public void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        if (!event.getLevel().m_5776_()) {
            net.minecraft.world.level.LevelAccessor level = event.getLevel();
            BlockPos pos = event.getPos();
            if (level.m_8055_(pos).m_60713_(Blocks.f_50083_)) {
                // isWithinSphere needs a Level, so accessors that are not one are left untouched.
                if (level instanceof Level realLevel) {
                    Vec3 vpos = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
                    if (ActiveBeaconTracker.isWithinSphere(realLevel, vpos, 1)) { // L1
                        // 將該方塊替換為空氣
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    // L2: 阻斷 Level 2 範圍內的爆炸
    @SubscribeEvent
    public void onExplosionStart(ExplosionEvent.Start event) {
        if (!event.getLevel().f_46443_) {
            // The explosion's own position is tested, so a blast centered just outside the zone
            // still goes ahead.
            Vec3 pos = event.getExplosion().getPosition();
            if (ActiveBeaconTracker.isWithinSphere(event.getLevel(), pos, 2)) {
                event.setCanceled(true);
            }
        }
    }

    // L3: 阻斷 Level 3 範圍內的遠程攻擊 (射箭等)
    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        if (!event.getEntity().m_9236_().f_46443_) {
            if (event.getSource().m_7640_() instanceof net.minecraft.world.entity.projectile.Projectile projectile) {
                // 已被標記攔截的投射物，直接取消傷害
                if (projectile.m_19880_().contains("safe_beacon_intercepted")) {
                    event.setCanceled(true);
                    return;
                }
                
                // The victim's position decides, not the shooter's, so a shot fired from outside
                // still does no damage to a target inside a level 3 zone.
                if (ActiveBeaconTracker.isWithinSphere(event.getEntity().m_9236_(), event.getEntity().m_20182_(), 3)) { // L3 (不限原版火箭、火焰彈)
                    event.setCanceled(true);
                }
            }
        }
    }

    // L4: 為敵對生物加入遠離安全圈的 AI 目標
    @SubscribeEvent
    public void onEntityJoinLevel(net.minecraftforge.event.entity.EntityJoinLevelEvent event) {
        if (!event.getLevel().m_5776_() && event.getEntity() instanceof PathfinderMob mob && mob instanceof Enemy) {
            // Only mobs that are both PathfinderMob and Enemy get the goal, since AvoidBarrierGoal
            // needs a PathfinderMob.
            mob.f_21345_.m_25352_(0, new AvoidBarrierGoal(mob));
        }
    }

    // L4: 阻斷 Level 4 範圍內的任何敵對生物生成
    @SubscribeEvent
    public void onMobSpawn(net.minecraftforge.event.entity.living.MobSpawnEvent.FinalizeSpawn event) {
        if (!event.getLevel().m_5776_()) {
            if (event.getEntity() instanceof Enemy) {
                // 使用生成時的原始位置
                Vec3 pos = event.getEntity().m_20182_();
                Level level = event.getEntity().m_9236_();
                
                // Both cancellation paths are set, and the try block swallows any Throwable from
                // setSpawnCancelled so that the plain cancel still stands.
                if (level != null && ActiveBeaconTracker.isWithinSphere(level, pos, 4)) {
                    event.setCanceled(true);
                    try {
                        event.setSpawnCancelled(true);
                    } catch (Throwable ignored) {} 
                }
            }
        }
    }

    // 當玩家登入或切換維度時，同步伺服器端的信標資料給客戶端
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!event.getEntity().m_9236_().m_5776_() && event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            syncBeaconsToPlayer(player);
        }
    }

    @SubscribeEvent
    public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!event.getEntity().m_9236_().m_5776_() && event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            syncBeaconsToPlayer(player);
        }
    }

    private void syncBeaconsToPlayer(net.minecraft.server.level.ServerPlayer player) {
        // Sends the live map of the player's current level, which is an empty map for a dimension
        // with no tracked beacons.
        Map<BlockPos, Integer> currentBeacons = ActiveBeaconTracker.getBeaconsInDimension(player.m_9236_());
        com.user.safe_beacon.network.NetworkHandler.INSTANCE.send(
            net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
            new com.user.safe_beacon.network.NetworkHandler.SyncBeaconsPacket(currentBeacons)
        );
    }

    // 阻斷安全信標的原版介面
    @SubscribeEvent
    public void onRightClickBeacon(PlayerInteractEvent.RightClickBlock event) {
        // Runs alongside onRightClickBlock on the same event, but checks the clicked block rather
        // than the held item.
        if (!event.getLevel().m_5776_() && event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.f_50273_)) {
             // Positions with no tracked entry, or with a stored level of 0, are not blocked.
             int safeLevel = ActiveBeaconTracker.getBeaconsInDimension(event.getLevel()).getOrDefault(event.getPos(), 0);
             if (safeLevel > 0) {
                 event.setCanceled(true);
                 event.getEntity().m_5661_(Component.m_237113_("§b這是一個安全結界信標，不需要也無法使用原版介面。"), true);
             }
        }
    }
}
