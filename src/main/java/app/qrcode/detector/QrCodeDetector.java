/*
 * Locates a square bullseye-style symbol in a BitMatrix and samples it into a square bit grid.
 * detect finds a rough center with WhiteRectangleDetector, falling back to diagonal findEdgePoint
 * scans, then walks outward through rings of alternating pixel value with findEdgePoint and
 * countTransitions to count the center layers. It then reads the orientation pattern and a
 * Reed-Solomon protected parameter word over the AZTEC_PARAM field with sampleBitsAlongLine. The
 * decoded layer count sets getDimension, which drives a perspective sampling of the whole symbol.
 * detect writes compact, nbCenterLayers, layers, dataBlocks and rotation as it goes, so
 * getDimension and those fields mean something only after a detect run, and each rejection throws
 * NotFoundException.
 */
package app.qrcode.detector;

import app.reader.SongListContent;

import barcode.NotFoundException;
import barcode.ResultPoint;

import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.android.material.textfield.m;

import common.AppGlobals;

import detection.DetectorResult;

import imaging.BitMatrix;
import imaging.PerspectiveTransform;

import rectangle.WhiteRectangleDetector;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class QrCodeDetector {
    /**
     * Expected 12-bit orientation patterns, one per rotation 0 to 3; detect takes the first whose
     * XOR with the sampled pattern has at most 2 set bits.
     */
    public static final int[] MODE_MESSAGE_MASKS = {3808, 476, 2107, 1799};
    public final BitMatrix image;
    /**
     * True when the ring walk counted 5 center layers, false when it counted 7.
     */
    public boolean compact;
    /**
     * Rings counted outward from the center; after a successful detect it is 5 or 7.
     */
    public int nbCenterLayers;
    /**
     * Decoded from the low bits of the parameter word, plus 1.
     */
    public int dataBlocks;
    /**
     * Decoded from the high bits of the parameter word, plus 1; getDimension depends on it.
     */
    public int layers;
    /**
     * Index of the matching mask; it also picks which expanded corner is treated as the first.
     */
    public int rotation;

    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * Scales the quadrilateral by newSide/oldSide about the midpoints of its diagonals 0–2 and
     * 1–3. Each diagonal keeps its midpoint while its half-length is multiplied by that ratio.
     * Example: corner 0 at (10,10), corner 2 at (20,20), oldSide 7, newSide 10: ratio 10/14 ≈
     * 0.714, center (15,15), offset ≈ −7.14, so the new corners are about (7.86,7.86) and
     * (22.14,22.14), and the diagonal grows by 10/7.
     */
    public static ResultPoint[] expandCorners(ResultPoint[] corners, int oldSide, int newSide) {
        float ratio = ((float) newSide) / (oldSide * 2.0F);
        float centerX = (corners[0].x + corners[2].x) / 2.0F;
        float centerY = (corners[0].y + corners[2].y) / 2.0F;
        float offsetX = (corners[0].x - corners[2].x) * ratio;
        float offsetY = (corners[0].y - corners[2].y) * ratio;
        ResultPoint newA = new ResultPoint(centerX + offsetX, centerY + offsetY);
        ResultPoint newC = new ResultPoint(centerX - offsetX, centerY - offsetY);
        centerX = (corners[1].x + corners[3].x) / 2.0F;
        centerY = (corners[1].y + corners[3].y) / 2.0F;
        offsetX = (corners[1].x - corners[3].x) * ratio;
        offsetY = ratio * (corners[1].y - corners[3].y);
        ResultPoint newB = new ResultPoint(centerX + offsetX, centerY + offsetY);
        ResultPoint newD = new ResultPoint(centerX - offsetX, centerY - offsetY);
        return new ResultPoint[]{newA, newB, newC, newD};
    }

    /**
     * isMirror swaps corners 0 and 2 before the orientation is read, which reverses the order in
     * which the sides are traversed.
     */
    public final DetectorResult detect(boolean isMirror) {
        ResultPoint pointAInner;
        ResultPoint pointBInner;
        ResultPoint pointCInner;
        ResultPoint pointDInner;
        ResultPoint[] expandedCorners;
        BitMatrix bits;

        WhiteRectangleDetector rectDetector;
        try {
            ResultPoint[] cornerPoints;
            ResultPoint pointA;
            ResultPoint pointB;
            ResultPoint pointC;
            ResultPoint pointD;
            try {
                rectDetector = new WhiteRectangleDetector(this.image);
                cornerPoints = rectDetector.detect();
                pointA = cornerPoints[0];
                pointB = cornerPoints[1];
                pointC = cornerPoints[2];
                pointD = cornerPoints[3];
            } catch (NotFoundException e) {
                // Without a white rectangle, four corners come from diagonal scans that start 7
                // pixels from the image center, one per quadrant, each crossing pixels whose value
                // is false.
                int cx = this.image.width / 2;
                int cy = this.image.height / 2;
                pointA = this.findEdgePoint(
                        new SongListContent(cx + 7, cy - 7, 3), false, 1, -1)
                        .toResultPoint();
                pointB = this.findEdgePoint(
                        new SongListContent(cx + 7, cy + 7, 3), false, 1, 1)
                        .toResultPoint();
                pointC = this.findEdgePoint(
                        new SongListContent(cx - 7, cy + 7, 3), false, -1, 1)
                        .toResultPoint();
                pointD = this.findEdgePoint(
                        new SongListContent(cx - 7, cy - 7, 3), false, -1, -1)
                        .toResultPoint();
            }

            // The rough center is the int form of the mean of the four corners on each axis.
            int cx = m.u(
                    (pointA.x + pointD.x + pointB.x + pointC.x) / 4.0F);
            int cy = m.u(
                    (pointA.y + pointD.y + pointB.y + pointC.y) / 4.0F);

            try {
                // A second, tighter pass seeds WhiteRectangleDetector at the rough center with 15
                // as its extra argument; on failure the same diagonal scans run again from the new
                // center.
                rectDetector = new WhiteRectangleDetector(this.image, 15, cx, cy);
                cornerPoints = rectDetector.detect();
                pointAInner = cornerPoints[0];
                pointBInner = cornerPoints[1];
                pointCInner = cornerPoints[2];
                pointDInner = cornerPoints[3];
            } catch (NotFoundException e) {
                pointAInner = this.findEdgePoint(
                        new SongListContent(cx + 7, cy - 7, 3), false, 1, -1)
                        .toResultPoint();
                pointBInner = this.findEdgePoint(
                        new SongListContent(cx + 7, cy + 7, 3), false, 1, 1)
                        .toResultPoint();
                pointCInner = this.findEdgePoint(
                        new SongListContent(cx - 7, cy + 7, 3), false, -1, 1)
                        .toResultPoint();
                pointDInner = this.findEdgePoint(
                        new SongListContent(cx - 7, cy - 7, 3), false, -1, -1)
                        .toResultPoint();
            }

            cx = m.u(
                    (pointAInner.x + pointDInner.x + pointBInner.x
                            + pointCInner.x) / 4.0F);
            cy = m.u(
                    (pointAInner.y + pointDInner.y + pointBInner.y
                            + pointCInner.y) / 4.0F);
            // The walk starts with all four corner trackers on the refined center; bIsVertToColor
            // starts true, so the first ring crosses set pixels.
            SongListContent pointAPair = new SongListContent(cx, cy, 3);
            this.nbCenterLayers = 1;
            SongListContent pinkPointDPair = pointAPair;
            SongListContent greenPointDPair = pointAPair;
            SongListContent pureBlackPointDPair = pointAPair;
            boolean bIsVertToColor = true;

            // Walk outwards ring by ring from the center, alternating the expected color.
            SongListContent bVerticesPair;
            while (this.nbCenterLayers < 9) {
                bVerticesPair = this.findEdgePoint(pointAPair, bIsVertToColor, 1, -1);
                SongListContent cVerticesPair = this.findEdgePoint(pinkPointDPair, bIsVertToColor, 1, 1);
                SongListContent dVerticesPair = this.findEdgePoint(greenPointDPair, bIsVertToColor, -1, 1);
                SongListContent aVerticesPair = this.findEdgePoint(
                        pureBlackPointDPair, bIsVertToColor, -1, -1);
                // From the third ring on, a new ring must keep the expected growth and have
                // uniform sides, or the walk stops at the current count. The ratio is new side × n
                // over old side × (n+2), and it must lie in 0.75 to 1.25. Example: n 3, new value
                // 50, old value 30 gives 50·3 / (30·5) = 1.0, which is accepted.
                if (this.nbCenterLayers > 2) {
                    double dMax =
                            m.j(aVerticesPair.x, aVerticesPair.y, bVerticesPair.x, bVerticesPair.y)
                                    * this.nbCenterLayers
                                    / (m.j(pureBlackPointDPair.x, pureBlackPointDPair.y,
                                    pointAPair.x, pointAPair.y) * (this.nbCenterLayers + 2));
                    if (dMax < 0.75 || dMax > 1.25) {
                        break;
                    }

                    // Each new corner is moved 3 pixels against its scan direction and clamped to
                    // the image, so the sides sampled between them lie inside the ring.
                    SongListContent dbI = new SongListContent(
                            Math.max(0, bVerticesPair.x - 3),
                            Math.min(this.image.height - 1, bVerticesPair.y + 3),
                            3);
                    SongListContent dbO = new SongListContent(
                            Math.max(0, cVerticesPair.x - 3),
                            Math.max(0, cVerticesPair.y - 3),
                            3);
                    SongListContent delBpI = new SongListContent(
                            Math.min(this.image.width - 1, dVerticesPair.x + 3),
                            Math.max(0, Math.min(this.image.height - 1, dVerticesPair.y - 3)),
                            3);
                    SongListContent delfG = new SongListContent(
                            Math.min(this.image.width - 1, aVerticesPair.x + 3),
                            Math.min(this.image.height - 1, aVerticesPair.y + 3),
                            3);
                    // Every side must report the same nonzero dominant value; a mixed side, which
                    // gives 0, or any mismatch ends the walk.
                    int dTnoiB = this.countTransitions(delfG, dbI);
                    if (dTnoiB == 0 || this.countTransitions(dbI, dbO) != dTnoiB
                            || this.countTransitions(dbO, delBpI) != dTnoiB
                            || this.countTransitions(delBpI, delfG) != dTnoiB) {
                        break;
                    }
                }

                // The ring is accepted: the expected value flips and the new corners become the
                // starting points, with at most 9 rings counted.
                bIsVertToColor = !bIsVertToColor;
                ++this.nbCenterLayers;
                pointAPair = bVerticesPair;
                pinkPointDPair = cVerticesPair;
                greenPointDPair = dVerticesPair;
                pureBlackPointDPair = aVerticesPair;
            }

            // Only 5 or 7 rings are accepted; for example, a walk that stops at 6 is rejected.
            if (this.nbCenterLayers != 5 && this.nbCenterLayers != 7) {
                throw NotFoundException.create();
            }

            this.compact = this.nbCenterLayers == 5;
            // Each corner is shifted half a pixel further along its own scan direction.
            pointAInner = new ResultPoint(pointAPair.x + 0.5F, pointAPair.y - 0.5F);
            pointBInner = new ResultPoint(pinkPointDPair.x + 0.5F, pinkPointDPair.y + 0.5F);
            pointCInner = new ResultPoint(greenPointDPair.x - 0.5F, greenPointDPair.y + 0.5F);
            pointDInner = new ResultPoint(pureBlackPointDPair.x - 0.5F, pureBlackPointDPair.y - 0.5F);

            // Grows the square from side 2n−3 to 2n: from 7 to 10 when compact (n 5), and from 11
            // to 14 otherwise (n 7).
            expandedCorners = expandCorners(
                    new ResultPoint[]{pointAInner, pointBInner, pointCInner, pointDInner},
                    2 * this.nbCenterLayers - 3, 2 * this.nbCenterLayers);
            if (isMirror) {
                ResultPoint temp = expandedCorners[0];
                expandedCorners[0] = expandedCorners[2];
                expandedCorners[2] = temp;
            }

            // Any expanded corner outside the image rejects the candidate before sampling.
            if (!this.isInsideImage(expandedCorners[0]) || !this.isInsideImage(expandedCorners[1])
                    || !this.isInsideImage(expandedCorners[2])
                    || !this.isInsideImage(expandedCorners[3])) {
                throw NotFoundException.create();
            }

            // Each side yields a length-bit int with the first sample in the highest bit: 10 bits
            // per side when compact, 14 otherwise.
            int length = 2 * this.nbCenterLayers;
            int[] sides = new int[]{
                    this.sampleBitsAlongLine(expandedCorners[0], expandedCorners[1], length),
                    this.sampleBitsAlongLine(expandedCorners[1], expandedCorners[2], length),
                    this.sampleBitsAlongLine(expandedCorners[2], expandedCorners[3], length),
                    this.sampleBitsAlongLine(expandedCorners[3], expandedCorners[0], length)
            };
            int modeNumber = 0;

            for (int index = 0; index < 4; ++index) {
                int side = sides[index];
                // Three bits per side: the first two samples and the last one. Example: length 10,
                // side 0b1100000001 gives (3 << 1) + 1 = 7, and the four sides fill 12 bits.
                modeNumber = (modeNumber << 3) + ((side >> length - 2 << 1) + (side & 1));
            }

            // Rotates the 12-bit pattern right by one, moving bit 0 to bit 11.
            modeNumber = ((modeNumber & 1) << 11) + (modeNumber >> 1);
            boolean loopExit = false;

            // The first mask within 2 differing bits sets rotation; for example, a pattern 1 bit
            // away from 476 gives rotation 1.
            for (int idx = 0; idx < 4; ++idx) {
                if (Integer.bitCount(MODE_MESSAGE_MASKS[idx] ^ modeNumber) <= 2) {
                    this.rotation = idx;
                    loopExit = true;
                    break;
                }
            }

            if (!loopExit) {
                throw NotFoundException.create();
            }

            long l = 0L;

            // Reads the sides starting at rotation. Compact takes side bits 1–7 (7 bits);
            // otherwise it takes bits 7–11 above bits 1–5, skipping bit 6 (10 bits). This gives 28
            // or 40 bits in total.
            for (int i2 = 0; i2 < 4; ++i2) {
                int side = sides[(this.rotation + i2) % 4];
                l = this.compact ? (l << 7) + (long) ((side >> 1) & 127)
                        : (l << 10) + (long) (((side >> 2) & 992) + ((side >> 1) & 31));
            }

            // Compact uses 7 four-bit codewords with 2 data codewords, otherwise 10 with 4;
            // dataSize is actually the count of check codewords, 5 or 6, passed to decode.
            int off0;
            int byteLength;
            if (this.compact) {
                off0 = 2;
                byteLength = 7;
            } else {
                off0 = 4;
                byteLength = 10;
            }

            int dataSize = byteLength - off0;
            int[] codewords = new int[byteLength];

            // Splits l into 4-bit codewords, with the last codeword taken from the lowest nibble.
            for (int j = byteLength - 1; j >= 0; --j) {
                codewords[j] = (int) l & 15;
                l >>= 4;
            }

            // decode corrects the codewords in place, and an uncorrectable word rejects the
            // symbol.
            try {
                ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.AZTEC_PARAM);
                rsDecoder.decode(codewords, dataSize);
            } catch (ReedSolomonException e) {
                throw NotFoundException.create();
            }

            // cx is reused to join the data codewords: 8 bits when compact, 16 otherwise.
            cx = 0;

            for (cy = 0; cy < off0; ++cy) {
                cx = (cx << 4) + codewords[cy];
            }

            // Compact splits the value into top 2 bits for layers−1 and low 6 bits for
            // dataBlocks−1, while full uses 5 and 11 bits. Example: compact 133 gives layers 3 and
            // dataBlocks 6.
            if (this.compact) {
                this.layers = (cx >> 6) + 1;
                cx &= 63;
            } else {
                this.layers = (cx >> 11) + 1;
                cx &= 2047;
            }

            this.dataBlocks = cx + 1;
            // Reorders the corners so that the one chosen by rotation becomes the first.
            pointA = expandedCorners[this.rotation % 4];
            pointB = expandedCorners[(this.rotation + 1) % 4];
            pointC = expandedCorners[(this.rotation + 2) % 4];
            pointD = expandedCorners[(this.rotation + 3) % 4];
            int dimension = this.getDimension();
            float centerDim = (float) dimension / 2.0F;
            float start = centerDim - (float) this.nbCenterLayers;
            float end = centerDim + (float) this.nbCenterLayers;
            // Maps the central 2n-square of the grid, from dimension/2−n to dimension/2+n, onto
            // the four image corners. Example: compact with dimension 23 and n 5 spans 6.5 to
            // 16.5.
            PerspectiveTransform transform =
                    PerspectiveTransform.quadrilateralToQuadrilateral(
                            start, start, end, start, end, end, start, end,
                            pointA.x, pointA.y, pointB.x, pointB.y,
                            pointC.x, pointC.y, pointD.x, pointD.y);
            bits = AppGlobals.sampleGrid(this.image, dimension, dimension, transform);
            // The returned corners are pushed out from side 2n to the full dimension.
            expandedCorners = expandCorners(expandedCorners, 2 * this.nbCenterLayers,
                    this.getDimension());
            return new DetectorResult(bits, expandedCorners, this.compact, this.dataBlocks, this.layers);
        } catch (Throwable thrown) {
            // Every throwable, NotFoundException included, leaves through rethrowUnchecked
            // unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Steps floor(dst) times from A toward B, counting samples whose pixel differs from A's. It
     * returns 0 when the differing share is strictly between 0.1 and 0.9; otherwise it returns 1
     * when the dominant value along the line is true and −1 when it is false. Example: dst 20, 1
     * differing sample, A true gives 0.05, so 1; with A false, −1; 19 differing with A false gives
     * 0.95, so 1.
     */
    public final int countTransitions(SongListContent pointA, SongListContent pointB) {
        float dst = m.j(pointA.x, pointA.y, pointB.x, pointB.y);
        // Returns before the division by dst, so coincident inputs count as mixed.
        if (dst == 0.0F) {
            return 0;
        }
        int distNorm = 0;
        float vx = (pointB.x - pointA.x) / dst;
        float vy = (pointB.y - pointA.y) / dst;
        boolean fromColor = this.image.get(pointA.x, pointA.y);
        float filledColor = pointA.x;
        float nbColorBitsAlongLine = pointA.y;
        int toColor = 0;

        // The first sample is A itself, which never differs, so at most floor(dst)−1 samples can
        // count.
        for (int state = (int) Math.floor(dst); distNorm < state; ++distNorm) {
            if (this.image.get(m.u(filledColor), m.u(nbColorBitsAlongLine)) != fromColor) {
                ++toColor;
            }

            filledColor += vx;
            nbColorBitsAlongLine += vy;
        }

        // The share is divided by dst rather than by the sample count, so it sits slightly below
        // the true fraction.
        float transitionRatio = (float) toColor / dst;
        if (transitionRatio > 0.1F && transitionRatio < 0.9F) {
            return 0;
        } else {
            boolean mostlyUniform = transitionRatio <= 0.1F;
            return mostlyUniform != fromColor ? -1 : 1;
        }
    }

    /**
     * Compact gives 4·layers+11, for example 3 layers → 23. Otherwise it is
     * 15+4·layers+2·((2·layers+6)/15): 3 layers → 27, 10 layers → 57.
     */
    public final int getDimension() {
        int dimension = this.compact ? 4 * this.layers + 11
                : 15 + 4 * this.layers + 2 * ((2 * this.layers + 6) / 15);
        return dimension;
    }

    /**
     * Steps diagonally by (dx,dy) while pixels equal fromColor, backs up to the last match, then
     * extends along x alone and then along y alone while they still match. It returns that final
     * matching point.
     */
    public final SongListContent findEdgePoint(SongListContent pointA, boolean fromColor, int dx, int dy) {
        int mediumX = pointA.x + dx;
        int mediumY = pointA.y;

        int resNextX;
        // mediumY advances inside the condition, so the first test is already at pointA+(dx,dy)
        // and each later test is one more diagonal step.
        while (this.isValid(mediumX, mediumY += dy) && this.image.get(mediumX, mediumY) == fromColor) {
            mediumX += dx;
        }

        resNextX = mediumX - dx;
        // Undoes the failed diagonal step, giving the last diagonal point tested before the
        // mismatch.
        int resNextY = mediumY - dy;

        while (this.isValid(resNextX, resNextY) && this.image.get(resNextX, resNextY) == fromColor) {
            resNextX += dx;
        }

        // Undoes the failed x step, so the y scan starts from the last x match.
        resNextX -= dx;

        while (this.isValid(resNextX, resNextY) && this.image.get(resNextX, resNextY) == fromColor) {
            resNextY += dy;
        }

        // Subtracting dy undoes the failed y step.
        return new SongListContent(resNextX, resNextY - dy, 3);
    }

    public final boolean isValid(int x, int y) {
        return x >= 0 && x < this.image.width && y >= 0 && y < this.image.height;
    }

    /**
     * Checks the point's m.u coordinates against the image bounds with isValid.
     */
    public final boolean isInsideImage(ResultPoint point) {
        return this.isValid(m.u(point.x), m.u(point.y));
    }

    /**
     * Takes nbColorBits samples from pointA toward pointB in steps of one nbColorBits-th of the
     * segment, never reaching pointB itself. Sample i sets bit nbColorBits−i−1, so for 4 samples
     * true,false,false,true the result is 0b1001 = 9.
     */
    public final int sampleBitsAlongLine(ResultPoint pointA, ResultPoint pointB,
            int nbColorBits) {
        float dst = m.i(pointA.x, pointA.y, pointB.x, pointB.y);
        float multStep = dst / nbColorBits;
        float vx = multStep * (pointB.x - pointA.x) / dst;
        float vy = multStep * (pointB.y - pointA.y) / dst;
        int bits = 0;

        for (int i = 0; i < nbColorBits; ++i) {
            if (this.image.get(m.u(pointA.x + (float) i * vx),
                    m.u(pointA.y + (float) i * vy))) {
                bits |= 1 << nbColorBits - i - 1;
            }
        }

        return bits;
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so thrown propagates with its own type; the method
        // never returns, and its RuntimeException return type only lets detect write throw in
        // front of the call.
        throw (T) thrown;
    }
}
