/*
 * Moves and draws the player character. update advances speed and x, replays a jump parabola from
 * baseHeight, and derives the tilt, an angle index and the animation frame; jump restarts that
 * parabola. loadImages must run before update. reset needs GameScene.track set, and render
 * computes the box that renderShadow then reuses.
 */
package dormerix.gameplay;

import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.ui.Screen;

public final class Player {

    /**
     * Sizes are indexed by CareerData.characterIndex in containsY and render, so each possible
     * index needs an entry.
     */
    public static final float[] characterSizes = new float[]{100.0F, 107.0F, 107.0F, 107.0F, 100.0F, 107.0F, 107.0F, 107.0F, 107.0F};
    private static float[] characterOffsets = new float[]{0.0F, 12.0F, 12.0F, 12.0F, 0.0F, 12.0F, 12.0F, 12.0F, 12.0F};
    /**
     * speedThreshold equals maxSpeed and reset starts at speedThreshold, so after a reset speed
     * stays at 82.5 units per second.
     */
    private static float maxSpeed = 82.5F;
    private static float speedThreshold = 82.5F;
    private static float floorLimit = -600.0F;
    private static float slowAccel = 2.0F;
    private static float fastAccel = 700.0F;
    private static float defaultJumpHeight = 150.0F;
    private static float defaultJumpSpeed = 500.0F;
    private static float baseOffset = 300.0F;
    public static final int[] distances = new int[]{10, 50, 100, 150, 200, 250, 300, 350, 400};
    private FrameRect[] frames = null;
    private GameImage bodyImage = null;
    private GameImage shadowImage = null;
    private float speed = 10.0F;
    private int runTime = 0;
    public int stepCount;
    private int frameCount;
    private int ticks;
    private int animFrame;
    private float lastPosX;
    public float posX;
    public float posY;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float tilt;
    private int angleIndex;
    private float baseHeight;
    private float jumpSpeed;
    private float jumpHeight;
    public static int jumpCount = 0;
    public static int diamondsCollected = 0;
    public static int stateIndex = 0;


    public void loadImages() {
        this.frameCount = 3;
        this.bodyImage = ImageLoader.load((new StringBuffer()).append("/gameplay/CHARACTER/").append(CareerData.characterIndex).append("/0.png").toString());
        this.shadowImage = ImageLoader.load((new StringBuffer()).append("/gameplay/CHARACTER/").append(CareerData.characterIndex).append("/1.png").toString());
        this.frames = new FrameRect[this.frameCount];

        for(int i = 0; i < this.frameCount; ++i) {
            this.frames[i] = new FrameRect();
        }

        this.frames[0].set(0.125F, 0.015625F, 0.875F, 0.984375F);
        this.frames[1].set(0.109375F, 0.015625F, 0.84375F, 0.984375F);
        this.frames[2].set(0.09375F, 0.046875F, 0.8125F, 0.984375F);
    }


    public void reset(float startX) {
        this.stepCount = 0;
        this.ticks = 0;
        this.posX = 250.0F;
        // The player starts baseOffset (300) below the track height at x 250, and the parabola is
        // based there.
        this.posY = GameScene.track.heightAt(this.posX) - baseOffset;
        this.baseHeight = GameScene.track.heightAt(this.posX) - baseOffset;
        this.bodyImage = ImageLoader.load((new StringBuffer()).append("/gameplay/CHARACTER/").append(CareerData.characterIndex).append("/0.png").toString());
        this.speed = speedThreshold;
        this.runTime = 0;
        jumpCount = 0;
    }

    /**
     * Jumps: restarts the parabola from the current height and counts the jump in jumpCount.
     */
    public void jump() {
        if(Screen.getCurrent().getName() == "GetReadyScreen") {
            Screen.getCurrent().close();
        }

        this.stepCount = 0;
        this.ticks = 0;
        this.animFrame = 0;
        // Zeroing ticks and setting baseHeight to the current posY restarts the parabola from
        // where the player is, so jumps can chain in mid-air.
        this.baseHeight = this.posY;
        this.jumpSpeed = defaultJumpSpeed;
        this.jumpHeight = defaultJumpHeight;
        ++jumpCount;
    }

    public boolean containsY(float value) {
        // The span is inclusive; for example, size 100 at posY 300 covers 250 to 350.
        float low = this.posY - characterSizes[CareerData.characterIndex] / 2.0F;
        float high = this.posY + characterSizes[CareerData.characterIndex] / 2.0F;
        return low <= value && value <= high;
    }


    public void update(int step) {
        this.ticks += step;
        float time = this.ticks / 1000.0F;
        this.runTime += step;
        if(this.speed < speedThreshold) {
            this.speed += fastAccel * step / 1000.0F;
        } else {
            this.speed += slowAccel * step / 1000.0F;
        }

        if(this.speed > maxSpeed) {
            this.speed = maxSpeed;
        }

        // A 16 ms step at speed 82.5 moves posX by 1.32.
        this.posX += this.speed * step / 1000.0F;
        // vertical position follows a parabola starting at baseHeight
        float newY;
        // The offset is jumpHeight*t - jumpSpeed*t²/2, which peaks at t = 150/500 = 0.3 s with a
        // value of 22.5. With musicEnabled the offset is subtracted, so y first decreases;
        // otherwise it is added.
        if(GameScene.musicEnabled) {
            newY = this.baseHeight - (this.jumpHeight * time - this.jumpSpeed * time * time / 2.0F);
        } else {
            newY = this.baseHeight + (this.jumpHeight * time - this.jumpSpeed * time * time / 2.0F);
        }

        // Takes the tangent of three degrees per unit of vertical movement this tick, then limits
        // the result to between -1.5707964 and 0.44879895.
        this.tilt = (float)Math.tan(Math.toRadians((this.posY - newY) * 3.0F));
        if(this.tilt > 0.4487989505128276D) {
            this.tilt = 0.44879895F;
        } else if(this.tilt < -1.5707963267948966D) {
            this.tilt = -1.5707964F;
        }

        // Tilt is mapped to 15 degree bands capped at 8. For example, tilt 0 gives (120 - 90)/15 =
        // 2, and the lower limit of -90 degrees gives 8.
        this.angleIndex = (int)((120.0D - (Math.toDegrees(this.tilt) + 90.0D)) / 15.0D);
        if(this.angleIndex >= 9) {
            this.angleIndex = 8;
        }

        this.posY = newY;
        // Advances one frame every 33 ms of the jump clock, so ticks 70 gives frame 2. The
        // animation restarts at 0 on each jump.
        this.animFrame = this.ticks / 33 % this.frameCount;
        GameScene.track.heightAt(this.posX);
        if(GameScene.gameMode == 1) {
            // Comparing against lastPosX fires each achievement only on the tick that crosses
            // 40000 or 100000, and only in game mode 1.
            if(this.lastPosX < 40000.0F && this.posX >= 40000.0F) {
                Achievements.unlock(7);
            } else if(this.lastPosX < 100000.0F && this.posX >= 100000.0F) {
                Achievements.unlock(8);
            }
        }

        this.lastPosX = this.posX;
    }

    public void render() {
        GameImage image = this.shadowImage;
        // left and top are kept for renderShadow. The box is 55 units wide around posX and shifted
        // by viewX. Its height adds half the image height and the character's offset.
        this.left = this.posX - 27.5F - GameScene.viewX;
        this.top = this.posY - characterSizes[CareerData.characterIndex] / 2.0F - image.getHeight() / 2 + characterOffsets[CareerData.characterIndex];
        this.right = this.posX + 27.5F - GameScene.viewX;
        this.bottom = this.posY + characterSizes[CareerData.characterIndex] / 2.0F + image.getHeight() / 2 + characterOffsets[CareerData.characterIndex];
        // Draws the image loaded from 1.png, scaled by zoom, shifted by the image widths and
        // offset by horizonY.
        float x = GameScene.zoom * this.left - this.shadowImage.getWidth()/2 + this.bodyImage.getWidth();
        float y = GameScene.horizonY + GameScene.zoom * this.top;
        Painter.drawRegionF(image, x, y, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    public void renderShadow() {
        // Draws the image loaded from 0.png using the left and top stored by the last render call.
        Painter.drawRegionF(this.bodyImage, GameScene.zoom * this.left - this.shadowImage.getWidth()/2, GameScene.horizonY + GameScene.zoom * this.top, 0.0F, 0.0F, 1.0F, 1.0F);
    }

}
